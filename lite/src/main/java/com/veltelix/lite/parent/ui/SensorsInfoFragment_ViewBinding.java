/*
 * Fills the sensors fragment's list and pull-to-refresh fields from its inflated view, and nulls
 * them again on unbind.
 */
package com.veltelix.lite.parent.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltelix.lite.R;

/**
 * Both views are required, so a layout missing either one fails at bind time. A second unbind
 * throws.
 */
public final class SensorsInfoFragment_ViewBinding implements Unbinder {
  private SensorsInfoFragment target;

  /**
   * Each lookup throws, with the quoted field name in its message, when the id is absent or the
   * view is of another type.
   */
  public SensorsInfoFragment_ViewBinding(SensorsInfoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SensorsInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call hits the check above.
    this.target = null;

    target.recyclerView = null;
    target.swipeToRefresh = null;
  }
}
