/*
 * Binds the panic screen's tab layout and toolbar into the activity's fields from the given root
 * view, failing if either id is missing or has the wrong type; unbind nulls both fields, and a
 * second unbind throws.
 */
package com.veltelix.lite.parent.sensors.panic.ui;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltelix.lite.R;

public final class PanicActivity_ViewBinding implements Unbinder {
  private PanicActivity target;

  public PanicActivity_ViewBinding(PanicActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PanicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.toolbar = null;
  }
}
