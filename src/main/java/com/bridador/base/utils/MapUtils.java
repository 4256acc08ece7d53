/*
 * Opens a driving route to one point in one of three map apps, each picked by its package name in
 * GAODE, BAIDU or TENCENT. Every entry point first calls installed, which shows a hint and closes
 * the dialog when the app is missing. It then builds a deep-link URL and sends an ACTION_VIEW
 * intent restricted to that package.
 */
package com.bridador.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bridador.base.AppConstant;
import com.bridador.base.dialog.XDialog;

/**
 * Driving navigation to a point (GCJ-02 latitude and longitude as text) in an installed map app.
 * When the app is missing, a hint says so and the map-choice dialog is closed.
 */
public class MapUtils {

    public static final String GAODE = "com.autonavi.minimap";
    public static final String BAIDU = "com.baidu.BaiduMap";
    public static final String TENCENT = "com.tencent.map";

    public static void goToGaoDeMap(Activity activity, XDialog dialog, String lat, String lng) {
        if (!installed(activity, dialog, GAODE, "未安装高德地图")) {
            return;
        }
        // Here and in goToTXMap, lat and lng go into the URL as given, with no parsing or
        // checking.
        String url = "androidamap://navi?sourceApplication=amap&lat=" + lat + "&lon=" + lng + "&dev=0&style=2";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(GAODE);
        activity.startActivity(intent);
    }

    /**
     * Baidu works in BD-09, so the point is converted from GCJ-02 first.
     */
    public static void goToBaiDuMap(Activity activity, XDialog dialog, String lat, String lng) {
        if (!installed(activity, dialog, BAIDU, "未安装百度地图")) {
            return;
        }
        // parseDouble throws NumberFormatException on text that is not a number, and this happens
        // after the install check has passed.
        double[] bd = gcj2bd(Double.parseDouble(lat), Double.parseDouble(lng));
        String url = "baidumap://map/navi?location=" + bd[0] + "," + bd[1] + "&mode=driving";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(BAIDU);
        activity.startActivity(intent);
    }

    public static void goToTXMap(Activity activity, XDialog dialog, String lat, String lng) {
        if (!installed(activity, dialog, TENCENT, "未安装腾讯地图")) {
            return;
        }
        String url = "qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lng;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(TENCENT);
        activity.startActivity(intent);
    }

    private static boolean installed(Activity activity, XDialog dialog, String packageName, String hint) {
        if (XUtils.isInstalledMap(activity.getPackageManager(), packageName)) {
            return true;
        }
        // The dialog is closed only after the hint is shown; a null dialog is allowed.
        XUtils.hintDialog(activity, hint, AppConstant.LOAD_FAIL);
        if (dialog != null) {
            dialog.dismiss();
        }
        return false;
    }

    /**
     * GCJ-02 to BD-09; returns {latitude, longitude}.
     */
    private static double[] gcj2bd(double lat, double lng) {
        // Works in polar form: z is the distance from the origin and theta the angle, each nudged
        // slightly, then both are converted back and shifted by fixed offsets.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * Math.PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * Math.PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
