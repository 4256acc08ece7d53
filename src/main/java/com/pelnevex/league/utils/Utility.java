package com.pelnevex.league.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Form and phone helpers.
 */
public class Utility {

    /** The field's trimmed text; "" for a null view. */
    public static String getContent(TextView view) {
        return StringUtils.getText(view);
    }

    /**
     * True when the field holds non-blank text; otherwise toasts the hint and returns false.
     */
    public static boolean getContent(TextView view, String hint) {
        // A field holding only spaces counts as empty, since the text is trimmed.
        if (TextUtils.isEmpty(getContent(view))) {
            if (view != null && !TextUtils.isEmpty(hint)) {
                Toast.makeText(view.getContext(), hint, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Calls the number found in text (labels such as "呼叫 " are dropped, only digits and + - * #
     * are kept). With the CALL_PHONE permission the call starts directly, otherwise the dialer
     * opens with the number. Nothing happens when no digit is found.
     */
    public static void makePhone(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        // For example, "呼叫 400-123-4567" becomes "400-123-4567".
        String number = text.replaceAll("[^0-9+\\-*#]", "");
        // Text of symbols only, such as "--", is not dialled.
        if (!number.matches(".*\\d.*")) {
            return;
        }
        // ACTION_CALL needs CALL_PHONE. ACTION_DIAL needs no permission and lets the user confirm
        // the call.
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                Uri.parse("tel:" + number));
        // NEW_TASK lets a context that is not an activity start the call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Covers the case of no phone app, or the permission being revoked before the call
            // starts.
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "无法拨打电话", Toast.LENGTH_SHORT).show();
        }
    }
}
