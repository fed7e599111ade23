/*
 * Assigns GeoFencingFragment's three view fields from the layout and throws on any missing id or
 * wrong class. unbind clears them and throws if it runs twice.
 */
package com.veltelix.lite.parent.sensors.geofence.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltelix.lite.R;
import com.veltelix.lite.parent.ui.custom.EmptyPlaceholder;

/**
 * Binds GeoFencingFragment's swipe refresh, list and empty view (android.R.id.empty).
 */
public class GeoFencingFragment_ViewBinding implements Unbinder {
  private GeoFencingFragment target;

  public GeoFencingFragment_ViewBinding(GeoFencingFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // This lookup uses the platform id rather than an app id, so the layout must give the
    // placeholder that id.
    target.emptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyView'", EmptyPlaceholder.class);
  }

  @Override
  public void unbind() {
    GeoFencingFragment target = this.target;
    // target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
