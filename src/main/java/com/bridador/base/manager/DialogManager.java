/*
 * Creates XDialog instances, each call building a new dialog through XDialog.Builder from a layout
 * view or a layout resource id. The shared instance comes from getInstence, but the dialog methods
 * use the context passed to them, not the manager's. The variants add full-screen mode, the
 * default animation or bottom placement to the builder chain.
 */
package com.bridador.base.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.bridador.base.base.BaseManager;
import com.bridador.base.dialog.XDialog;

/**
 * Description:对话框管理类，根据不同的对话框将其封装一下
 */
public class DialogManager extends BaseManager {

    /**
     * Holds the single shared instance once getInstence has created it.
     */
    @SuppressLint("StaticFieldLeak")
    private static DialogManager mDialogManager = null;

    public DialogManager(Context context) {
        super(context);
    }

    /**
     * Double-checked locking: only the first call's context builds the instance, and later calls
     * return that instance and ignore their argument.
     */
    public static DialogManager getInstence(Context context) {
        if (mDialogManager == null) {
            synchronized (DialogManager.class) {
                if (mDialogManager == null) {
                    mDialogManager = new DialogManager(context);
                }
            }
        }
        return mDialogManager;
    }

    public XDialog dialog(Context context, View view) {
        return new XDialog.Builder(context)
                .setLayoutView(view)
                .create();
    }
    public XDialog dialog(Context context, int resource) {
        return new XDialog.Builder(context)
                .setLayoutView(resource)
                .create();
    }

    public XDialog dialogFullScreen(Context context, int resource) {
        return new XDialog.Builder(context)
                .setLayoutView(resource)
                .fullScreen()
                .defaultAnimation()
                .create();
    }


    public XDialog dialogFullScreenBottom(Context context, int resource) {
        return new XDialog.Builder(context)
                .setLayoutView(resource)
                .fullScreen()
                .fromBottom(true)
                .create();
    }

    /**
     * Builds the same chain as dialogFullScreen: full screen with the default animation.
     */
    public XDialog dialogFromCenter(Context context, int resource) {
        return new XDialog.Builder(context)
                .setLayoutView(resource)
                .fullScreen()
                .defaultAnimation()
                .create();
    }
    /**
     * Builds the same chain as dialogFullScreenBottom.
     */
    public XDialog dialogFromBottom(Context context, int resource) {
        return new XDialog.Builder(context)
                .setLayoutView(resource)
                .fullScreen()
                .fromBottom(true)
                .create();
    }


}
