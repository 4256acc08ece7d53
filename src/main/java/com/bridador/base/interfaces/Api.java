package com.bridador.base.interfaces;

import android.view.View;

/**
 * Shared callback types of the screens and adapters.
 */
public interface Api {

    /**
     * A tap on one row of a list or grid.
     */
    interface OnAppItemClickListener {
        void onAppItemClick(int position);
    }

    /**
     * A tap on one part of a row; type names the part (for example "edit" or "delete").
     */
    interface OnAppItemWithTypeClickListener {
        /**
         * type is a plain String, so listeners compare it with equals.
         */
        void onAppItemClick(int position, String type);
    }

    /**
     * A tap on the right-hand text of the BaseActivity title bar.
     */
    interface OnRightButtonClickListener {
        void onRightButtonClick(View view);
    }
}
