/*
 * Keeps its own copy of the crossings, which setEvents replaces wholesale before a full redraw;
 * each row's holder caches its two text views, which onBindViewHolder fills from the event at that
 * position.
 */
package com.veltelix.lite.parent.sensors.geofence.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltelix.lite.R;
import com.veltelix.lite.common.util.TimeUtils;
import com.veltelix.lite.parent.model.entity.GeoFenceEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows for an area's crossings: whether the child entered or left, and when.
 */
public class GeoFencingEventsAdapter extends RecyclerView.Adapter<GeoFencingEventsAdapter.ViewHolder> {

  private final List<GeoFenceEvent> events = new ArrayList<>();

  /**
   * Copies the elements, so later changes to the caller's list show only after the next call; a
   * null list throws.
   */
  public void setEvents(List<GeoFenceEvent> events) {
    this.events.clear();
    this.events.addAll(events);
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.geo_fence_event_item, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    GeoFenceEvent event = events.get(position);
    // Only the exact string "IN" reads as entered; any other direction, null included, shows as
    // left.
    holder.direction.setText("IN".equals(event.getDirection()) ? R.string.geo_fence_event_in : R.string.geo_fence_event_out);
    // Medium date with short time, in the device's locale.
    holder.time.setText(TimeUtils.formatDateTime(event.getTime()));
  }

  @Override
  public int getItemCount() {
    return events.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    final TextView direction;
    final TextView time;

    ViewHolder(View view) {
      super(view);
      direction = view.findViewById(R.id.direction);
      time = view.findViewById(R.id.time);
    }
  }
}
