/*
 * Connects PicBrowseActivity to its layout. The constructor looks up viewPager, ivBack, img and
 * area in the source view and stores them in the activity's fields, and it sends ivBack clicks
 * through a debouncing listener to onViewClicked. unbind undoes this by nulling those fields and
 * removing the click listener, and it may run only once.
 */
package com.pelnevex.league.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.pelnevex.league.view.MyViewPager;

public class PicBrowseActivity_ViewBinding implements Unbinder {
  private PicBrowseActivity target;

  private View ivBackView;

  @UiThread
  public PicBrowseActivity_ViewBinding(PicBrowseActivity target) {
    // With no source view given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicBrowseActivity_ViewBinding(final PicBrowseActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    // A missing or wrongly typed view fails at bind time; the description string names the field
    // in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Kept here so unbind can remove the listener after the activity's own field has been nulled.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicBrowseActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivBack = null;
    target.img = null;
    target.area = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
