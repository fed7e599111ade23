/*
 * Wires a panic-history row to its holder with ButterKnife. The constructor looks up the required
 * activated text and makes the whole row view a debounced click target that calls the holder's
 * onClick. unbind clears that field, removes the listener and forgets the view, and a second
 * unbind throws.
 */
package com.veltelix.lite.parent.sensors.panic.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltelix.lite.R;

/**
 * Binds the activated text and, for the id-less @OnClick, a click listener on the row's root view.
 */
public class PanicHistoryRecyclerAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private PanicHistoryRecyclerAdapter.HistoryViewHolder target;

  /**
   * Kept so unbind can detach the listener from the same root view it was set on.
   */
  private View viewSource;

  public PanicHistoryRecyclerAdapter$HistoryViewHolder_ViewBinding(final PanicHistoryRecyclerAdapter.HistoryViewHolder target, View source) {
    this.target = target;

    View view;
    target.activated = Utils.findRequiredViewAsType(source, R.id.activated, "field 'activated'", TextView.class);
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PanicHistoryRecyclerAdapter.HistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activated = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
