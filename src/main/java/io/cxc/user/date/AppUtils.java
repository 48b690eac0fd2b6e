/*
 * Static helpers shared across screens: checks on input strings (digits only, password form,
 * Chinese characters, phone length), keyboard and clear-icon handling for edit fields, reading
 * assets and bitmaps, formatting and parsing dates, copying an object's fields into a map, and
 * placing a phone call behind the CALL_PHONE runtime permission. Most methods stand alone.
 * checkNumberInput builds on isDigitsOnly, objectToMap on objectToMapKeepEmpty, and callPhone on
 * getCallPermissions. The only mutable shared state is the single DecimalFormat kept in
 * decimalFormat.
 */
package io.cxc.user.date;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.baidu.location.BDLocation;

import io.cxc.user.R;
import pub.devrel.easypermissions.EasyPermissions;

public class AppUtils {

    private static String[] areaCodes = {"11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36",
            "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71",
            "81", "82", "91"};

    /**
     * Hides the soft keyboard for the view that has focus. When nothing has focus, getCurrentFocus
     * returns null, the exception is caught, and the call does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder token = activity.getCurrentFocus().getWindowToken();
            if (imm != null && token != null)
                imm.hideSoftInputFromWindow(token, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the clear icon only while the text is non-empty. The context argument is not read.
     */
    public static void toggleVisibility(Context context, String str, ImageView clear) {
        if (TextUtils.isEmpty(str)) {
            clear.setVisibility(View.GONE);
        } else if (str.length() > 0) {
            clear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same permission array is used both to test for access and to request it in callPhone.
     */
    public static String[] getCallPermissions() {
        return new String[]{Manifest.permission.CALL_PHONE};
    }


    /**
     * Whether Baidu's location SDK found a position: by GPS, through the network, offline or from
     * its cache. Any other type is an error code, whose coordinates mean nothing.
     */
    public static boolean isLocationFix(BDLocation location) {
        int locType = location.getLocType();
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation;
    }

    /**
     * 只能输入纯数字
     *
     * @param str 字符串
     */


    public static boolean isDigitsOnly(String str) {
        // The pattern allows zero digits, so an empty string returns true, while "12a" returns
        // false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;

    }

    /**
     * 密码  8-16字母或数字
     */
    public static boolean isValidPassword(String phoneNum) {

        // The whole string must be 8 to 16 ASCII letters or digits. "abc12345" passes; "abc1234"
        // (7 chars) and "abc_12345" fail.
        Pattern pattern = Pattern.compile("^[0-9A-Za-z]{8,16}$");//8-16位
        Matcher matcher = pattern.matcher(phoneNum);
        return matcher.matches();
    }

    /**
     * 判断是否全是汉字
     *
     * @param str 字符串
     */
    public static boolean isAllChinese(String str) {
        // Checks each UTF-16 char against the CJK Unified Ideographs range 0x4E00 to 0x9FA5. An
        // empty string passes, and any char outside that block, such as half of a surrogate pair,
        // fails.
        for (int i = 0; i < str.length(); i++) {

            char c = str.charAt(i);
            if (c < 0x4E00 || c > 0x9FA5) {
                return false;
            }
        }
        return true;
    }

    /**
     * Updates the clear icon the same way toggleVisibility does, then shows at most one toast: the
     * non-digit warning takes priority over the length warning.
     */
    public static void checkNumberInput(Context context, String str, ImageView clean) {
        if (TextUtils.isEmpty(str)) {
            clean.setVisibility(View.GONE);
        } else if (str.length() > 0) {
            clean.setVisibility(View.VISIBLE);
        }
        // Spaces are removed only for the digit test, and the length test counts the original
        // string with its spaces. "138 0013 80000" passes the digit test but is 14 chars long, so
        // it gets the length warning.
        if (!AppUtils.isDigitsOnly(str.toString().replace(" ", ""))) {
            Toast.makeText(context, "只能输入纯数字！", Toast.LENGTH_SHORT).show();
        } else if (str.length() > 11) {
            Toast.makeText(context, "超出长度！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads an asset as text in the platform default charset and joins its lines with no
     * separator, so line breaks are lost. On an IOException it returns whatever was read so far,
     * which is empty if the file could not be opened.
     */
    public static String readAssetFile(Context context, String fileName) {

        BufferedReader bf = null;
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {

                sb.append(line);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // bf stays null when opening fails, so close runs only if a reader was created.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    //校验手机号长度是否为11位
    public static boolean isPhoneNumber(String phone) {
        // Checks only the length, so any 11 characters pass, letters included.
        return phone.length() == 11;
    }

    /**
     * 获取设备的唯一标识
     */
    public static String getAndroidId(Context context) {
        // Returns an empty string in place of null, so callers can compare or concatenate the
        // result without a null check.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            id = "";
        }
        return id;
    }

    /**
     * One instance, reused by every caller of getDecimalFormat.
     */
    private static DecimalFormat decimalFormat = null;


    /**
     * 复用同一个 DecimalFormat，按给定格式向下取整
     *
     * @param pattern 格式
     */
    public static DecimalFormat getDecimalFormat(String pattern) {
        // The format is created once. Every call then resets the rounding mode and pattern on that
        // same object, so a format returned earlier also changes when another pattern is applied.
        // With "0.00", 1.239 formats as "1.23" and -1.231 as "-1.24", because FLOOR rounds toward
        // negative infinity.
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat();
        }
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        decimalFormat.applyPattern(pattern);
        return decimalFormat;

    }

    /**
     * 对象转为Map 不包含空数据
     */
    public static Map objectToMap(Object obj) {
        Map<String, Object> map = new HashMap<String, Object>();
        return objectToMapKeepEmpty(obj, false);
    }

    /**
     * 对象转为Map，keepEmpty 为 true 时包含空数据
     */
    public static Map objectToMapKeepEmpty(Object obj, boolean keepEmpty) {
        // Reads every field declared on the object's own class, private ones too through
        // setAccessible, but not inherited fields. With keepEmpty false, fields that are null or
        // whose toString is empty are skipped. A null object returns null. A reflection error
        // stops the loop and returns the fields gathered up to that point.
        if (obj == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            Field[] declaredFields = obj.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                field.setAccessible(true);
                if (keepEmpty)
                    map.put(field.getName(), field.get(obj));
                else if (field.get(obj) != null && !"".equals(field.get(obj).toString())) {
                    map.put(field.getName(), field.get(obj));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 当前时间二十分钟后的时间 (HH:mm)
     */
    public static String getTimeIn20Minutes() {
        // Adds 20 minutes (1,200,000 ms) to the current time and formats it in the default time
        // zone. The day is dropped, so 23:50 gives "00:10".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = new Date(System.currentTimeMillis());
        long time = date.getTime() + 1000 * 60 * 20;
        Date delay = new Date(time);
        return sdf.format(delay);
    }

    /**
     * @param oldTime 较小的日期 (yyyy-MM-dd)
     * @param newTime 待比较的日期 (yyyy-MM-dd)
     * @return 0 解析失败；1 newTime 早于 oldTime；2 相等；3 newTime 晚于 oldTime
     */
    public static int compareDates(String oldTime, String newTime) {
        // Both strings are parsed to midnight of their day in the default time zone, so only
        // calendar days are compared. Any parse failure, null input included, leaves type at 0.
        // SimpleDateFormat is lenient by default, so a month of 13 rolls into the next year
        // instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        int type = 0;
        try {
            Date dataOld = sdf.parse(oldTime);
            Date dataNew = sdf.parse(newTime);
            if (dataNew.getTime() < dataOld.getTime()) {
                type = 1;
            } else if (dataNew.getTime() == dataOld.getTime()) {
                type = 2;
            } else if (dataNew.getTime() > dataOld.getTime()) {
                type = 3;
            }
        } catch (Exception e) {
        }

        return type;

    }

    /**
     * 乘法
     */
    public static Double multiplyDouble(Double d1, Double d2) {
        // Going through toString gives BigDecimal the shortest decimal form of each double. So 0.1
        // times 3 comes out as exactly 0.3 before converting back, not 0.30000000000000004 as
        // plain double multiplication gives. A null argument throws.
        BigDecimal b1 = new BigDecimal(d1.toString());
        BigDecimal b2 = new BigDecimal(d2.toString());

        return new Double(b1.multiply(b2).doubleValue());
    }


    public static void callPhone(Activity activity, String phone) {
        // When CALL_PHONE is missing, EasyPermissions requests it with request code 1 and no call
        // is placed. This method does not retry once the result arrives.
        if (EasyPermissions.hasPermissions(activity, AppUtils.getCallPermissions())) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            // Checks the permission again with ContextCompat right before startActivity. If it is
            // not granted, the method returns without dialing.
            int checkSelfPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            activity.startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(activity, "用于打开打电话权限", 1, getCallPermissions());
        }
    }

    /**
     * 返回提示View
     */
    public static View createTipView(Context context, String text) {
        // The view is inflated with a null parent, so layout_ attributes on the layout's root are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_reservation_tip_view, null);
        TextView tv_1 = view.findViewById(R.id.tv_1);
        tv_1.setText(text);
        return view;

    }

    /**
     * 获取当前日期的字符串
     */
    public static String getCurrentDate() {
        // Today's date in the default time zone, in the same yyyy-MM-dd form that compareDates
        // parses.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }


    /**
     * 将bitmap转换为 byte[]
     */

    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. Recycling happens after
        // compress; after that the bitmap can no longer be drawn.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 按给定格式（默认 yyyy-MM-dd HH:mm:ss，东八区）解析日期，并加上十五分钟
     */
    public static Date parseDate(String dateString, String pattern) {
        // A null or empty pattern falls back to the default. Parsing uses a fixed UTC+8 zone
        // whatever the device zone is. A failure is logged and returns null. Example: with the
        // default pattern, a time of 10:00:00 comes back as a Date for 10:15:00 UTC+8.
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINESE);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        Date result = null;
        try {
            result = dateFormat.parse(dateString);
            long resultTime = result.getTime() + 15 * 60 * 1000;
            result = new Date(resultTime);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e, "");
        }

        return result;
    }

}
