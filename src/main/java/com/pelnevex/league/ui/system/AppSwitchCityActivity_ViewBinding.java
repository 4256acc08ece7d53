/*
 * The constructor finds the keyword box, the current-city text and the address list in the source
 * view, checks each against its declared class and stores it in AppSwitchCityActivity's fields.
 * unbind sets them back to null.
 */
package com.pelnevex.league.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

/**
 * Binds the AppSwitchCityActivity views. Each view is required in the layout, or binding throws.
 */
public class AppSwitchCityActivity_ViewBinding implements Unbinder {
  private AppSwitchCityActivity target;

  @UiThread
  public AppSwitchCityActivity_ViewBinding(AppSwitchCityActivity target) {
    // Without a root argument, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSwitchCityActivity_ViewBinding(AppSwitchCityActivity target, View source) {
    this.target = target;

    // The keyword view must be an AutoCompleteTextView; a plain EditText at this id fails the type
    // check.
    target.sKeyWord = Utils.findRequiredViewAsType(source, R.id.sKeyWord, "field 'sKeyWord'", AutoCompleteTextView.class);
    target.sCurrentCity = Utils.findRequiredViewAsType(source, R.id.sCurrentCity, "field 'sCurrentCity'", TextView.class);
    target.sAddressList = Utils.findRequiredViewAsType(source, R.id.sAddressList, "field 'sAddressList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSwitchCityActivity target = this.target;
    // Clearing target first turns any second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sKeyWord = null;
    target.sCurrentCity = null;
    target.sAddressList = null;
  }
}
