/*
 * Connects the new geo area screen to its layout: it stores the screen's views on the activity,
 * forwards every change of the radius text to onAfterTextChanged, routes taps on five views to the
 * matching activity methods, and reads the minimum zone radius from integer resources. Views that
 * carry a watcher or click listener are also kept here so unbind can detach them after nulling the
 * activity's fields; unbind may run only once.
 */
package com.veltelix.lite.parent.sensors.geofence.ui;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltelix.lite.R;
import com.veltelix.lite.common.ui.custom.ProgressButton;

public class NewGeoAreaActivity_ViewBinding implements Unbinder {
  private NewGeoAreaActivity target;

  /**
   * Radius text view kept so unbind can remove radiusTextWatcher from it.
   */
  private View viewRadius;

  /**
   * Held so the same instance can be removed in unbind, since removeTextChangedListener needs the
   * object that was added.
   */
  private TextWatcher radiusTextWatcher;

  private View viewSave;

  private View viewNo;

  private View viewYes;

  private View viewBack;

  private View viewNotificationSetting;

  public NewGeoAreaActivity_ViewBinding(final NewGeoAreaActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener, or only a listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mBottomSheet'", NestedScrollView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mAreaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'mAreaName'", EditText.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.radius_seek_bar, "field 'mSeekBar'", SeekBar.class);
    // Found as a plain View first so the same reference can take the watcher, then cast for the
    // field; a wrong type fails in castView.
    view = Utils.findRequiredView(source, R.id.radius_text, "field 'mRadius' and method 'onAfterTextChanged'");
    target.mRadius = Utils.castView(view, R.id.radius_text, "field 'mRadius'", EditText.class);
    viewRadius = view;
    // Only afterTextChanged is forwarded, so the activity gets the final Editable once per change.
    radiusTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(radiusTextWatcher);
    target.mNotificationSubtitle = Utils.findRequiredViewAsType(source, R.id.notification_subtitle, "field 'mNotificationSubtitle'", TextView.class);
    target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'mViewSwitcher'", ViewSwitcher.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'mSaveBtn' and method 'onSaveClicked'");
    target.mSaveBtn = Utils.castView(view, R.id.save, "field 'mSaveBtn'", ProgressButton.class);
    viewSave = view;
    // The debouncing listener drops extra clicks that arrive before the main thread has handled
    // the first, so a double tap on save calls onSaveClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
    // These views have no field on the activity and are only kept here for unbind.
    view = Utils.findRequiredView(source, R.id.no, "method 'onNoClicked'");
    viewNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.yes, "method 'onYesClicked'");
    viewYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_setting, "method 'onNotificationSettingClicked'");
    viewNotificationSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationSettingClicked();
      }
    });
    // A resource value, not a view, so unbind has nothing to clear for it.
    target.mMinRadius = source.getContext().getResources().getInteger(R.integer.min_zone_radius);
  }

  @Override
  public void unbind() {
    NewGeoAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBottomSheet = null;
    target.mAddress = null;
    target.mAreaName = null;
    target.mSeekBar = null;
    target.mRadius = null;
    target.mNotificationSubtitle = null;
    target.mViewSwitcher = null;
    target.mSaveBtn = null;

    ((TextView) viewRadius).removeTextChangedListener(radiusTextWatcher);
    radiusTextWatcher = null;
    viewRadius = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewNo.setOnClickListener(null);
    viewNo = null;
    viewYes.setOnClickListener(null);
    viewYes = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNotificationSetting.setOnClickListener(null);
    viewNotificationSetting = null;
  }
}
