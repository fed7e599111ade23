/*
 * Finds a panic timeline row's pin icon, date and address views in the row view and stores them on
 * the holder; unbind nulls them. findRequiredViewAsType fails at bind time if an id is missing or
 * the view has another type.
 */
package com.veltelix.lite.parent.sensors.panic.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltelix.lite.R;

public class PanicTimelineListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PanicTimelineListAdapter.ViewHolder target;

  public PanicTimelineListAdapter$ViewHolder_ViewBinding(PanicTimelineListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPinIcon = Utils.findRequiredViewAsType(source, R.id.pin_icon, "field 'mPinIcon'", ImageView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    PanicTimelineListAdapter.ViewHolder target = this.target;
    // Clearing this.target below makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPinIcon = null;
    target.mDate = null;
    target.mAddress = null;
  }
}
