package com.bridador.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bridador.base.AppConstant;
import com.lzy.imagepicker.ImagePicker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Screen helpers: phone number check, picture picking and cropping, pop-up sheets, pickers,
 * assets and the browser.
 */
public class AppUtils {

    /**
     * Request code of the album pick; the answer comes back to onActivityResult with it.
     */
    public static final int ALBUM_REQUEST_CODE = 10002;
    /**
     * Request code of the crop started by startPhotoZoom.
     */
    public static final int CROP_REQUEST_CODE = 10005;
    /**
     * Request code of ImagePicker's grid (AppConstant.REQUEST_CODE_SELECT); it answers with result
     * code 1004 and the picked images under "extra_result_items".
     */
    public static final int PICKER_REQUEST_CODE = AppConstant.REQUEST_CODE_SELECT;

    /**
     * A 1, then a digit from 3 to 9, then exactly nine more digits: 11 in all. A 12-digit number,
     * or one starting with 12, fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isMobile(String phone) {
        // Surrounding spaces are trimmed before matching; null and "" are false.
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone.trim()).matches();
    }

    /**
     * Opens ImagePicker's grid in camera mode for up to limit pictures; the pictures already
     * picked are handed over so they stay selected.
     */
    public static void goCamera(Activity activity, int limit, List<?> selected) {
        // The limit is set on the shared ImagePicker instance, so it stays in force for later
        // pickers until it is set again.
        ImagePicker.getInstance().setSelectLimit(limit);
        Intent intent = new Intent();
        // Launched by class name within this app's package, so the picker's activity has to be
        // part of this app's manifest.
        intent.setClassName(activity.getPackageName(), "com.lzy.imagepicker.ui.ImageGridActivity");
        intent.putExtra("TAKE", true);
        // A fresh ArrayList goes in as a Serializable extra, so its elements must be serializable.
        // Null becomes an empty list.
        intent.putExtra("IMAGES", selected == null ? new ArrayList<>() : new ArrayList<>(selected));
        activity.startActivityForResult(intent, PICKER_REQUEST_CODE);
    }

    /**
     * Lets the user pick one picture from the album; answers with ALBUM_REQUEST_CODE.
     */
    public static void getAvatarFormAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, ALBUM_REQUEST_CODE);
    }

    /**
     * Crops the picture to a 300x300 square returned as data; answers with CROP_REQUEST_CODE.
     */
    public static void startPhotoZoom(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data the cropped bitmap comes back in the result's "data" extra, which
        // resCutImg reads. The 300x300 size keeps that extra small.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    /**
     * The cropped picture of a crop answer, or null when it holds none.
     */
    public static Bitmap resCutImg(Activity activity, Intent data) {
        if (data == null) {
            return null;
        }
        Bundle extras = data.getExtras();
        if (extras == null) {
            return null;
        }
        return extras.getParcelable("data");
    }

    /**
     * Shows the sheet at the bottom of the screen and dims the screen until it is dismissed.
     */
    public static void showPopWindow(final Activity activity, View parent, PopupWindow popupWindow) {
        // Focusable plus outside-touchable lets a tap outside or the back key dismiss the sheet.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // This dismiss listener replaces any listener set earlier on the window; it is what
        // restores full brightness.
        setBackgroundAlpha(activity, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * A date picker limited to start..end, starting on start.
     */
    public static TimePickerView getTimePicker(Context context, Calendar start, Calendar end,
                                               OnTimeSelectListener listener) {
        return new TimePickerBuilder(context, listener)
                .setRangDate(start, end)
                .setDate(start)
                .build();
    }

    /**
     * The text of a file under assets, or "" when it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // The whole file is read into memory until read() returns -1.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are always decoded as UTF-8.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable file gives "", the same as an empty file.
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Opens the url in the device's browser.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
