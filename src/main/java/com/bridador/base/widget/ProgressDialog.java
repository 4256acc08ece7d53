/*
 * Wraps a platform Dialog that shows loading text with either a spinner or a success or failure
 * icon. Each constructor stores the context, text and state and then calls onCreate(), which
 * inflates the layout, caches its three views, applies the text and state, and builds the dialog.
 * The other methods rely on the fields set by that call. show() and dismiss() forward to the
 * dialog and record its showing state in isShow.
 */
package com.bridador.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridador.base.AppConstant;
import com.bridador.base.R;

public class ProgressDialog {
    /**
     * Reflects dialog.isShowing() only as of the last show() or dismiss() call; a cancel through
     * the back key does not update it.
     */
    private boolean isShow;
    /**
     * Starts true, matching the platform Dialog default; setCancelable keeps this field and the
     * dialog in step.
     */
    private boolean cancelable = true;
    private Context context;
    private Dialog dialog;
    private Handler mHandler;
    /**
     * Expected to be one of AppConstant.LOAD_LOADING, LOAD_SUCCESS or LOAD_FAIL.
     */
    private int loadingState;
    private String text;
    private ProgressBar sBar;
    private TextView sText;
    private ImageView sImg;

    public boolean isShow() {
        return this.isShow;
    }

    /**
     * Leaves text null and loadingState 0, so setImg changes visibility only if 0 equals one of
     * the AppConstant states.
     */
    public ProgressDialog(Context context) {
        this.context = context;
        onCreate();
    }

    public ProgressDialog(Context context, String text, int loadingState) {
        this.context = context;
        this.text = text;
        this.loadingState = loadingState;
        onCreate();
    }

    public boolean isCancelable() {
        return this.cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        this.dialog.setCancelable(cancelable);
    }

    //创建Dialog
    public void onCreate() {
        // Sets the view fields that setImg and setText later update; calling onCreate again builds
        // new views and a new dialog and replaces the old references.
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.app_loading_layout, null);
        sBar = dialogLayout.findViewById(R.id.sBar);
        sText = dialogLayout.findViewById(R.id.sText);
        sImg = dialogLayout.findViewById(R.id.sImg);
        sText.setText(text);
        setImg(loadingState);
        //创建Dialog,并设置style
        dialog = new Dialog(context, R.style.ProgressDialog);
        dialog.setContentView(dialogLayout);
    }

    public void setImg(int loadingState) {
        // A value matching none of the cases leaves both views as they were; for example,
        // LOAD_SUCCESS hides the spinner and shows the success icon.
        switch (loadingState) {
            case AppConstant.LOAD_LOADING:
                sBar.setVisibility(View.VISIBLE);
                sImg.setVisibility(View.GONE);
                break;
            case AppConstant.LOAD_SUCCESS:
                sBar.setVisibility(View.GONE);
                sImg.setVisibility(View.VISIBLE);
                sImg.setImageResource(R.drawable.icon_loading_success);
                break;
            case AppConstant.LOAD_FAIL:
                sBar.setVisibility(View.GONE);
                sImg.setVisibility(View.VISIBLE);
                sImg.setImageResource(R.drawable.icon_loading_fail);
                break;
        }
    }

    public void show() {
        dialog.show();
        // Records the dialog's state after show() rather than assuming it is showing.
        isShow = dialog.isShowing();
    }

    public void dismiss() {
        // Does nothing when the dialog is not showing, so a second call has no effect.
        if (dialog.isShowing() && dialog != null) {
            dialog.dismiss();
            isShow = dialog.isShowing();
        }
    }

    public void setText(String text) {
        this.text = text;
        // Updates the visible view as well as the stored text, so the new text appears even while
        // the dialog is showing.
        this.sText.setText(text);
    }

}
