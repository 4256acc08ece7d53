/*
 * Callback that receives the RecyclerView holder whose drag should begin.
 */
package com.bridador.base.interfaces;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder holder);
}
