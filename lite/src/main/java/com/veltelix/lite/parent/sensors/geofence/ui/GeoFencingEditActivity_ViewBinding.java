/*
 * Connects GeoFencingEditActivity to its layout. The constructor looks up each required view by id
 * and assigns it to the activity's field. It attaches a text watcher to the radius field that
 * forwards afterTextChanged, sets debounced click listeners on the remove and notification views,
 * and reads the minimum radius from resources. unbind undoes all of this: it nulls the fields and
 * detaches the watcher and listeners, and it throws if called a second time. The extra view and
 * watcher fields are kept so unbind can reach what the constructor attached.
 */
package com.veltelix.lite.parent.sensors.geofence.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltelix.lite.R;

/**
 * Binds GeoFencingEditActivity's views, its min_zone_radius integer, the radius text watcher and
 * the two click handlers, as ButterKnife 8.8.1 would generate it.
 */
public class GeoFencingEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as cleared.
   */
  private GeoFencingEditActivity target;

  /**
   * Kept so the watcher can be removed from this same view on unbind.
   */
  private View viewRadiusText;
  private TextWatcher viewRadiusTextTextWatcher;
  private View viewRemoveArea;
  private View viewNotification;

  public GeoFencingEditActivity_ViewBinding(final GeoFencingEditActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.areaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'areaName'", TextView.class);
    target.areaAddress = Utils.findRequiredViewAsType(source, R.id.area_address, "field 'areaAddress'", TextView.class);
    // Throws if the id is not in the layout; the quoted text names the field and the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.radius_text, "field 'radiusText' and method 'onAfterTextChanged'");
    target.radiusText = Utils.castView(view, R.id.radius_text, "field 'radiusText'", EditText.class);
    viewRadiusText = view;
    // Only afterTextChanged is forwarded. The other two callbacks are required by TextWatcher and
    // do nothing.
    viewRadiusTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewRadiusTextTextWatcher);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.radius_seek_bar, "field 'seekBar'", SeekBar.class);
    target.notificationSubtitle = Utils.findRequiredViewAsType(source, R.id.notification_subtitle, "field 'notificationSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remove_area, "method 'onDeleteClicked'");
    viewRemoveArea = view;
    // A debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onDeleteClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification, "method 'showNotificationTypePopup'");
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNotificationTypePopup();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from resources on each bind, so the activity gets the current resource value.
    target.minRadius = res.getInteger(R.integer.min_zone_radius);
  }

  @Override
  public void unbind() {
    GeoFencingEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.areaName = null;
    target.areaAddress = null;
    target.radiusText = null;
    target.seekBar = null;
    target.notificationSubtitle = null;

    ((TextView) viewRadiusText).removeTextChangedListener(viewRadiusTextTextWatcher);
    viewRadiusTextTextWatcher = null;
    viewRadiusText = null;
    // Clearing the listeners drops their references to the activity.
    viewRemoveArea.setOnClickListener(null);
    viewRemoveArea = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;
  }
}
