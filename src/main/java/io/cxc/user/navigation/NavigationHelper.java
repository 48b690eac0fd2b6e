/*
 * Opens driving directions to one destination in an installed third-party map app. navigateTo asks
 * findInstalledMapApps which of three known map packages are present. If none are present it shows
 * a toast. Otherwise it gives their labels and a NavigationItemClickListener to the DialogUtil
 * chooser. That listener then calls openAmap, openBaiduMap or openTencentMap with the same params
 * map, and each builds an app-specific URI from the destination, latitude and longitude entries
 * before starting an activity with it.
 */
package io.cxc.user.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

import com.just.agentweb.UrlLoaderImpl;

import io.cxc.user.date.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NavigationHelper  {
    //包名 :[百度包名,高德包名,腾讯包名]
    private static final String[] mapPackages = new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};
    //高德经度
    public final String lngKey = "gd_lng";
    //高德纬度
    public final String latKey = "gd_lat";
    //目的地
    public final String destinationKey = "destination";
    /**
     * Also read by NavigationItemClickListener, which passes it to the open methods. navigateTo
     * casts it to Activity, so it must be one whenever a map app is installed.
     */
    Context context = null;
    /**
     * Shows the bottom list of map names, and the click listener dismisses it after each tap.
     */
    final DialogUtil mapChooser;

    public NavigationHelper(Context context, DialogUtil mapChooser) {
        this.context = context;
        this.mapChooser = mapChooser;
    }

    /**
     * 腾讯地图
     */
    final void openTencentMap(Context context, Map params) {
        try {
            StringBuilder route = new StringBuilder("qqmap://map/routeplan?type=drive&to=");
            // Map values go in through StringBuilder.append, so a missing key puts the text null
            // into the URI.
            route.append(params.get(destinationKey));//终点
            route.append("&tocoord=").append(params.get(latKey)).append(",").append(params.get(lngKey));
            route.append("&referer={示例应用}");
            Uri uri = Uri.parse(route.toString());
            Intent intent = new Intent();
            intent.setData(uri);
            // Any exception from starting the activity, such as ActivityNotFoundException, is
            // caught below and only logged, so the user sees nothing.
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e(UrlLoaderImpl.TAG, e.getMessage());
        }
    }

    /**
     * 百度地图
     */
    final void openBaiduMap(Context mContext, Map params) {
        try {
            StringBuilder routeMap = new StringBuilder("baidumap://map/direction?destination=latlng:");
            // Destination is latlng:lat,lng, then a pipe and the name, e.g.
            // latlng:39.9,116.4|name.
            routeMap.append(params.get(latKey)).append(",").append(params.get(lngKey));
            routeMap.append("|").append(params.get(destinationKey));
            routeMap.append("&src=").append("io.cxc.user").append("&coord_type=gcj02");
            Log.e("txh", "百度导航：" + routeMap);
            Uri uri = Uri.parse(routeMap.toString());
            Intent intent = new Intent();
            // Pinning the package sends the intent straight to Baidu Maps instead of letting the
            // system resolve the baidumap scheme.
            intent.setPackage("com.baidu.BaiduMap");
            intent.setData(uri);
            mContext.startActivity(intent);
        } catch (Exception e) {
            Logger.e(UrlLoaderImpl.TAG, e.getMessage());
        }
    }

    /**
     * 根据地址，展示出地图列表BottomDialog {@link NavigationHelper#findInstalledMapApps(String...)}
     */
    public void navigateTo(Map params) {
        List<String> installedMaps = findInstalledMapApps(mapPackages);
        if (installedMaps.size() == 0) {
            Toast.makeText(context, "请安装地图应用", Toast.LENGTH_LONG).show();
        } else {
            NavigationItemClickListener clickListener = new NavigationItemClickListener(this, params);
            // The chooser gets display labels, not package names; the listener matches the tapped
            // title text against fixed app names.
            mapChooser.showBottomList((Activity) context, clickListener, installedMaps);
        }
    }

    /**
     * 高德地图
     */
    void openAmap(Context mContext, Map params) {
        try {
            StringBuilder stringBuffer = new StringBuilder();
            stringBuffer.append("androidamap://route?sourceApplication={示例应用}");
            stringBuffer.append("&dlat=").append(params.get(latKey));
            stringBuffer.append("&dlon=").append(params.get(lngKey));
            stringBuffer.append("&dname=").append(params.get(destinationKey));
            stringBuffer.append("&dev=0&m=0&t=2");
            // Amap is reached through ACTION_VIEW on the androidamap scheme, with the destination
            // given as dlat, dlon and dname.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            mContext.startActivity(intent);
        } catch (Exception e) {
            Logger.e(UrlLoaderImpl.TAG, e.getMessage());
        }
    }

    /**
     * 查找已经安装的地图
     */
    public List<String> findInstalledMapApps(String... packageName) {
        // Returns the user-visible labels of installed apps whose package name contains one of the
        // given strings, grouped in the order the strings are passed. Every matching package adds
        // its label, and the search stops once the list holds as many labels as strings were
        // given, e.g. three for mapPackages.
        PackageManager localPackageManager = context.getPackageManager();
        List<PackageInfo> packInfos = localPackageManager.getInstalledPackages(0);
        List<String> cacheList = new ArrayList<String>();
        int packageLength = packageName.length;
        // A null or empty installed-package list leaves the result empty, which navigateTo reports
        // with a toast.
        if (packInfos != null && packInfos.size() > 0) {
            for (String s : packageName) {
                for (int i = 0; i < packInfos.size(); i++) {
                    String pn = packInfos.get(i).packageName;
                    String name = packInfos.get(i).applicationInfo.loadLabel(localPackageManager).toString();
                    if (pn.contains(s)) {
                        cacheList.add(name);
                        if (cacheList.size() == packageLength) return cacheList;
                    }

                }
            }
        }
        return cacheList;
    }


}
