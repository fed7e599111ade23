/*
 * Shows geofence areas as a list of rows, each with the area name and a changes counter. setItems
 * copies the given areas into the adapter's own list and redraws everything, and each bound row
 * reads its area from that list by position. Active rows forward taps to the listener set by
 * setListener, which is read at click time, so it may be set after binding.
 */
package com.veltelix.lite.parent.sensors.geofence.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.veltelix.lite.R;
import com.veltelix.lite.parent.model.entity.GeoArea;
import com.veltelix.lite.parent.ui.custom.ChangesCounter;

import java.util.ArrayList;
import java.util.List;

public class GeoFencingListAdapter extends RecyclerView.Adapter<GeoFencingListAdapter.ViewHolder> {

  private List<GeoArea> items = new ArrayList<>();

  private OnGeoFenceClickListener listener;

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.geo_fence_list_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    GeoArea geoArea = items.get(position);
    holder.bind(geoArea);
  }

  /**
   * The argument is copied, so later edits to the caller's list don't reach the adapter until
   * setItems is called again; a null argument would throw in addAll.
   */
  public void setItems(List<GeoArea> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setListener(OnGeoFenceClickListener listener) {
    this.listener = listener;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public interface OnGeoFenceClickListener {
    void onGeoFenceClick(GeoArea item);
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.fence_name)
    TextView mFenceName;
    @BindView(R.id.changes_counter_view)
    ChangesCounter mChangesCount;

    @BindViews({R.id.fence_name, R.id.changes_counter_view})
    List<View> mViewsList;

    ViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }

    void bind(final GeoArea geoArea) {
      // Inactive areas are dimmed and not clickable
      ButterKnife.apply(mViewsList, View.ALPHA, geoArea.isActive() ? 1f : 0.35f);
      mFenceName.setText(geoArea.getName());
      mChangesCount.applyChanges(geoArea.getChangesCount(), !geoArea.isChangesSeen());
      // Because holders are recycled, both branches must reset the click state; setting a listener
      // again makes the row clickable after an inactive area had turned that off.
      if (geoArea.isActive()) {
        itemView.setOnClickListener(v -> {
          if (listener != null) {
            listener.onGeoFenceClick(geoArea);
          }
        });
      } else {
        itemView.setOnClickListener(null);
        itemView.setClickable(false);
      }
    }
  }
}
