/*
 * Assigns GeoFencingEventsActivity's toolbar, list, empty placeholder and area name and address
 * views from the layout, throwing on any missing id or wrong view class. unbind nulls the same
 * fields again and may run only once.
 */
package com.veltelix.lite.parent.sensors.geofence.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltelix.lite.R;
import com.veltelix.lite.parent.ui.custom.EmptyPlaceholder;

/**
 * Binds GeoFencingEventsActivity's five required views.
 */
public class GeoFencingEventsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the sign that it already ran.
   */
  private GeoFencingEventsActivity target;

  public GeoFencingEventsActivity_ViewBinding(GeoFencingEventsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyPlaceholder = Utils.findRequiredViewAsType(source, R.id.empty_placeholder, "field 'emptyPlaceholder'", EmptyPlaceholder.class);
    target.areaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'areaName'", TextView.class);
    target.areaAddress = Utils.findRequiredViewAsType(source, R.id.area_address, "field 'areaAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    GeoFencingEventsActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views.
    target.toolbar = null;
    target.recyclerView = null;
    target.emptyPlaceholder = null;
    target.areaName = null;
    target.areaAddress = null;
  }
}
