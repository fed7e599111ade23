/*
 * Looks up a geofence row's views and stores them on the holder: the name text, the changes
 * counter, and a list holding both, which the holder dims as one; unbind nulls the three fields.
 */
package com.veltelix.lite.parent.sensors.geofence.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltelix.lite.R;
import com.veltelix.lite.parent.ui.custom.ChangesCounter;

public class GeoFencingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GeoFencingListAdapter.ViewHolder target;

  public GeoFencingListAdapter$ViewHolder_ViewBinding(GeoFencingListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mFenceName = Utils.findRequiredViewAsType(source, R.id.fence_name, "field 'mFenceName'", TextView.class);
    target.mChangesCount = Utils.findRequiredViewAsType(source, R.id.changes_counter_view, "field 'mChangesCount'", ChangesCounter.class);
    // The list reuses the ids of the two fields above, so it holds the same two views.
    target.mViewsList = Utils.listOf(Utils.findRequiredView(source, R.id.fence_name, "field 'mViewsList'"), Utils.findRequiredView(source, R.id.changes_counter_view, "field 'mViewsList'"));
  }

  @Override
  public void unbind() {
    GeoFencingListAdapter.ViewHolder target = this.target;
    // Nulling this.target below makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFenceName = null;
    target.mChangesCount = null;
    target.mViewsList = null;
  }
}
