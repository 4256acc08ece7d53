package com.bridador.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks used by the base screens before they ask the system.
 */
public class PermissionUtils {

    /**
     * True when every permission is already granted.
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        // An empty array gives true; the check stops at the first permission not granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The permissions of the list that are not granted yet, in their order.
     */
    public static List<String> getDeniedPermissions(Context context, String[] permissions) {
        // An empty list means every permission is granted.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * True when the system granted every permission of a request; an empty answer (a cancelled
     * request) counts as refused.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        // A single denial fails the whole request.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
