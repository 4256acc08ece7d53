/*
 * Shared constants for the app: a base address read from the "api.base" system property with a
 * built-in fallback, string keys, load-state codes, request codes, and arrays that group Android
 * Manifest permission names by feature. Several arrays overlap: GD_MAP_ holds just the two
 * location permissions, LOCATION_REQUEST_PERMISSIONS adds the two storage ones, and GD_MAP adds
 * phone state on top of those. CAMERA pairs the camera with audio and writing, while
 * CAMERA_REQUEST_PERMISSIONS pairs it with writing and reading. The class holds no state beyond
 * these static finals.
 */
package com.bridador.base;

import android.Manifest;

public class AppConstant {
    /**
     * Read once when the class loads, so setting the property later has no effect on this value.
     */
    public static final String BASE_HTTP = System.getProperty("api.base", "http://api.example/");
    /**
     * Each string key here has the same text as its field name.
     */
    public static final String TOKEN = "TOKEN";//token
    public static final String CANCEL_PRIVACY_SHOW = "CANCEL_PRIVACY_SHOW";//取消显示权限弹框
    public static final String CALL_PERMISSION = "CALL_PERMISSION";//是否第一次打电话On
    /**
     * Negative, so it never equals a zero-based position in a list.
     */
    public static final int IMAGE_ITEM_ADD = -1;



    //授权登录邮寄登录类型
    public static final String IS_ALI_LOGIN = "IS_ALI_LOGIN";

    //获取用户信息返回结果(单例键)
    public static final String IS_LOGIN = "IS_LOGIN";


    //ActivityResult requestCode

    //CAMERA_CODE
    public static final int CAMERA_CODE = 0x2712;

    //GD_MAP_CODE
    public static final int GD_MAP_CODE = 0x2711;

    //CUT_PHOTO_CODE
    public static final int CUT_PHOTO_CODE = 0x2715;

//-------------------------配置异步常量------------------——-----

    public static final int LOAD_LOADING = 0x00;//加载中
    /**
     * With LOAD_LOADING and LOAD_FAIL these form three distinct codes, 0, 1 and 2, for the state
     * of one load.
     */
    public static final int LOAD_SUCCESS = 0x01;//加载成功
    public static final int LOAD_FAIL = 0x02;//加载失败

    //权限申请请求码
    //CAMERA-requestCode
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 10001;
    /**
     * Unlike its neighbours this code is not in sequence with them; it only has to differ from the
     * other codes that are checked in the same result handler.
     */
    public static final int CALL_PERMISSION_REQUEST_CODE = 10044;

    //PHOTO-requestCode
    public static final int PHOTO_PERMISSION_REQUEST_CODE = 10002;

    //RECORD-requestCode
    public static final int RECORD_PERMISSION_REQUEST_CODE = 10003;

    // 各个权限requestCode
    public static final int LOCATION_REQUEST_PERMISSIONS_CODE = 10005;

    //权限申请矩阵
    //GD_MAP-requestPermissions
    public final static String[] GD_MAP = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    //CAMERA-requestPermissions
    public final static String[] CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };

    //CAMERA-requestPermissions
    public final static String[] CAMERA_REQUEST_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };


    //PHOTO-requestPermissions
    public final static String[] PHOTO_REQUEST_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    //record-requestPermissions
    public final static String[] RECORD_REQUEST_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    //call-requestPermissions
    public final static String[] CALL_REQUEST_PERMISSIONS = {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
    };

    //call-requestPermissions
    public final static String[] CALL_PERMISSIONS = {
            Manifest.permission.CALL_PHONE
    };

    //contacts-requestPermissions
    public final static String[] CONTACTS_REQUEST_PERMISSIONS = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE
    };

    //write-requestPermissions
    public final static String[] WRITE_REQUEST_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    //location-requestPermissions
    public final static String[] LOCATION_REQUEST_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    //GD_MAP-requestPermissions
    public final static String[] GD_MAP_ = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * These two sit in a separate low range from the codes above.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

}
