/*
 * Lists panic events as timeline rows, each with a pin icon, the formatted event time and an
 * address. The pin depends on the row's position in the adapter's own copy of the events, which
 * setItems replaces wholesale before redrawing every row.
 */
package com.veltelix.lite.parent.sensors.panic.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltelix.lite.R;
import com.veltelix.lite.common.util.TimeUtils;
import com.veltelix.lite.parent.model.entity.PanicEvent;

import java.util.ArrayList;
import java.util.List;

public class PanicTimelineListAdapter extends RecyclerView.Adapter<PanicTimelineListAdapter.ViewHolder> {

  private final List<PanicEvent> items = new ArrayList<>();

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.panic_timeline_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    final PanicEvent event = items.get(position);
    final int resId;
    // The last item is where the panic started, the first one is the latest location
    if (position == items.size() - 1) {
      resId = R.drawable.start_panic_pin;
    } else {
      resId = position == 0 ? R.drawable.location_green_pin : R.drawable.location_blue_pin;
    }
    holder.mPinIcon.setImageResource(resId);
    holder.mDate.setText(TimeUtils.formatDateTime(event.getTime()));
    final String address = event.getAddress();
    // Both null and empty addresses show the loading text, and setting text in both branches also
    // overwrites any address left in a recycled row.
    if (TextUtils.isEmpty(address)) {
      holder.mAddress.setText(R.string.address_loading);
    } else {
      holder.mAddress.setText(address);
    }
  }

  /**
   * Copies the list, so the caller's later changes aren't seen until the next call.
   */
  public void setItems(List<PanicEvent> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.pin_icon)
    public ImageView mPinIcon;
    @BindView(R.id.date)
    public TextView mDate;
    @BindView(R.id.address)
    public TextView mAddress;

    public ViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }
  }
}
