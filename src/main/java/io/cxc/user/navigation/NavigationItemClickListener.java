/*
 * Sends a tap in the map chooser to the matching launcher on NavigationHelper. It reuses the
 * helper's context and the destination params captured when the list was shown.
 */
package io.cxc.user.navigation;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import io.cxc.user.R;

import java.util.Map;

class NavigationItemClickListener implements AdapterView.OnItemClickListener {
    final NavigationHelper helper;
    final Map params;

    NavigationItemClickListener(NavigationHelper helper, Map params) {
        this.helper = helper;
        this.params = params;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a title equal to one of the three names below launches an app; any other title
        // falls to default and opens nothing.
        String itemTitle = ((TextView) view.findViewById(R.id.tv_skin_item)).getText().toString();
        switch (itemTitle) {
            case "高德地图":
                helper.openAmap(helper.context, params);
                break;
            case "百度地图":
                helper.openBaiduMap(helper.context, params);
                break;
            case "腾讯地图":
                helper.openTencentMap(helper.context, params);
                break;
            default:
                break;
        }
        // Dismissed after every tap, including unmatched ones.
        helper.mapChooser.dismissBottomList();
    }
}
