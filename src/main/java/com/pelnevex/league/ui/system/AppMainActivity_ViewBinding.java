/*
 * Butter Knife binding for AppMainActivity: the constructor finds the tab radio group and its five
 * buttons in the source view and stores them in the activity's fields, and unbind sets each field
 * back to null.
 */
package com.pelnevex.league.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppMainActivity_ViewBinding implements Unbinder {
  private AppMainActivity target;

  @UiThread
  public AppMainActivity_ViewBinding(AppMainActivity target) {
    // With no root given, lookups start at the window's decor view, so the content layout has to
    // be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppMainActivity_ViewBinding(AppMainActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the given class; the quoted
    // field name ends up in that message.
    target.mMainTabs = Utils.findRequiredViewAsType(source, R.id.mMainTabs, "field 'mMainTabs'", RadioGroup.class);
    target.mTabMain = Utils.findRequiredViewAsType(source, R.id.mTabMain, "field 'mTabMain'", RadioButton.class);
    target.mTabHome = Utils.findRequiredViewAsType(source, R.id.mTabHome, "field 'mTabHome'", RadioButton.class);
    target.mTabFind = Utils.findRequiredViewAsType(source, R.id.mTabFind, "field 'mTabFind'", RadioButton.class);
    target.mTabRefuel = Utils.findRequiredViewAsType(source, R.id.mTabRefuel, "field 'mTabRefuel'", RadioButton.class);
    target.mTabMine = Utils.findRequiredViewAsType(source, R.id.mTabMine, "field 'mTabMine'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMainActivity target = this.target;
    // A null target marks bindings as already cleared, so calling unbind twice throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTabs = null;
    target.mTabMain = null;
    target.mTabHome = null;
    target.mTabFind = null;
    target.mTabRefuel = null;
    target.mTabMine = null;
  }
}
