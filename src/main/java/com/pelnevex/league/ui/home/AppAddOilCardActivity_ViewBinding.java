/*
 * Assigns the activity's nine annotated view fields from its layout and clears them again in
 * unbind. The one-argument constructor searches the window's decor view, so the content view must
 * already be set. The two-argument form searches whatever root it is given.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XEditText;
import com.pelnevex.league.R;

public class AppAddOilCardActivity_ViewBinding implements Unbinder {
    private AppAddOilCardActivity target;

    @UiThread
    public AppAddOilCardActivity_ViewBinding(AppAddOilCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppAddOilCardActivity_ViewBinding(AppAddOilCardActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type, so a layout change fails at bind time and not later as a null.
        target.sHua = Utils.findRequiredViewAsType(source, R.id.sHua, "field 'sHua'", ImageView.class);
        target.sYou = Utils.findRequiredViewAsType(source, R.id.sYou, "field 'sYou'", ImageView.class);
        target.sOilNum = Utils.findRequiredViewAsType(source, R.id.sOilNum, "field 'sOilNum'", XEditText.class);
        target.sOilName = Utils.findRequiredViewAsType(source, R.id.sOilName, "field 'sOilName'", EditText.class);
        target.sOilTel = Utils.findRequiredViewAsType(source, R.id.sOilTel, "field 'sOilTel'", XEditText.class);
        target.sOilAdd = Utils.findRequiredViewAsType(source, R.id.sOilAdd, "field 'sOilAdd'", TextView.class);
        target.mSinopec = Utils.findRequiredViewAsType(source, R.id.mSinopec, "field 'mSinopec'", LinearLayout.class);
        target.sPetroChina = Utils.findRequiredViewAsType(source, R.id.sPetroChina, "field 'sPetroChina'", LinearLayout.class);
        target.sNotice = Utils.findRequiredViewAsType(source, R.id.sNotice, "field 'sNotice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppAddOilCardActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.sHua = null;
        target.sYou = null;
        target.sOilNum = null;
        target.sOilName = null;
        target.sOilTel = null;
        target.sOilAdd = null;
        target.mSinopec = null;
        target.sPetroChina = null;
        target.sNotice = null;
    }
}
