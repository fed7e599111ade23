/*
 * Screen listing an account's geo areas in tabs. launch builds the intent with the account ref and
 * a tutorial flag, and onCreate reads both back. onCreate also sets up the toolbar and a pager
 * whose adapter makes one GeoFencingFragment per GeoFenceType, in enum order, labelled with the
 * enum's title, and links the tabs to the pager. The tutorial dialog appears only on a fresh
 * start.
 */
package com.veltelix.lite.parent.sensors.geofence.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.veltelix.lite.R;
import com.veltelix.lite.common.model.enums.SensorType;
import com.veltelix.lite.common.ui.ForegroundActionActivity;
import com.veltelix.lite.parent.model.enums.GeoFenceType;
import com.veltelix.lite.parent.ui.menu.OptionsMenuHandler;

/**
 * The account's geo areas, one tab per GeoFenceType.
 */
public class GeoFencingViewActivity extends ForegroundActionActivity {

  private static final String EXTRA_ACCOUNT_REF = "ACCOUNT_REF";
  private static final String EXTRA_SHOW_TUTORIAL = "SHOW_TUTORIAL";

  /**
   * Tried first for every selected menu item; the base activity handles what it does not.
   */
  private final OptionsMenuHandler menuHandler = new OptionsMenuHandler();

  /** Starting from a non-Activity context (a receiver) needs NEW_TASK. */
  public static void launch(Context context, String accountRef, boolean showTutorial) {
    Intent intent = new Intent(context, GeoFencingViewActivity.class)
        .putExtra(EXTRA_ACCOUNT_REF, accountRef)
        .putExtra(EXTRA_SHOW_TUTORIAL, showTutorial);
    // An Activity context can start the screen in its current task. Any other context needs
    // NEW_TASK, or startActivity fails.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  public static void open(Activity activity, String accountRef) {
    // Opening from inside the app never shows the tutorial.
    launch(activity, accountRef, false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_geo_fencing_view);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setupToolbar(toolbar);
    toolbar.setNavigationIcon(R.drawable.arrow_back);
    setTitle(SensorType.GEO_FENCING.getTitleRes());

    final String accountRef = getIntent().getStringExtra(EXTRA_ACCOUNT_REF);
    // Pager position i is types[i], so each added GeoFenceType adds a tab.
    final GeoFenceType[] types = GeoFenceType.values();
    ViewPager pager = findViewById(R.id.view_pager);
    pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
        // position yet. After that the existing fragment is reused with the arguments given here.
        return GeoFencingFragment.Factory.newInstance(accountRef, types[position]);
      }

      @Override
      public int getCount() {
        return types.length;
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return getString(types[position].getTitleRes());
      }
    });
    TabLayout tabs = findViewById(R.id.tabs);
    // Tabs are built from the adapter's page titles, so they follow the enum order.
    tabs.setupWithViewPager(pager);

    // savedInstanceState is null only on a fresh start, so rotation does not show the tutorial
    // again.
    if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_SHOW_TUTORIAL, false)) {
      new AlertDialog.Builder(this)
          .setTitle(R.string.geo_fencing_tutorial_title)
          .setMessage(R.string.geo_fencing_tutorial_text)
          .setPositiveButton(android.R.string.ok, null)
          .show();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return menuHandler.handle(item, this) || super.onOptionsItemSelected(item);
  }
}
