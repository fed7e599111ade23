/*
 * Screen for one account's panic events. onCreate reads the account and panic refs, asks
 * SensorService for a server refresh, and shows one list whose adapter the two tabs swap. reload
 * reads both the current panic's events and the account's panic history from the database. It runs
 * on start, on each PANIC_LOCATIONS broadcast, and when a history row is picked; it also starts an
 * address lookup for each event that has none, at most once per event for this activity instance.
 * Picking a history row switches back to the first tab.
 */
package com.veltelix.lite.parent.sensors.panic.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.R;
import com.veltelix.lite.common.model.enums.SensorType;
import com.veltelix.lite.common.ui.BaseActivity;
import com.veltelix.lite.parent.controller.ChangeNotifier;
import com.veltelix.lite.parent.controller.LocationAddressesLoader;
import com.veltelix.lite.parent.controller.PanicLocationAddressReceiver;
import com.veltelix.lite.parent.model.dao.ContactDao;
import com.veltelix.lite.parent.model.entity.PanicEvent;
import com.veltelix.lite.parent.sensors.SensorService;
import com.veltelix.lite.parent.sensors.panic.ui.adapters.PanicHistoryRecyclerAdapter;
import com.veltelix.lite.parent.sensors.panic.ui.adapters.PanicTimelineListAdapter;
import com.veltelix.lite.parent.ui.menu.OptionsMenuHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * A panic's locations (first tab) and the account's panics (second tab) in one list. Events
 * without an address are sent to LocationAddressesLoader; the list reloads when an address is
 * stored.
 */
public class PanicActivity extends BaseActivity {

  private static final String EXTRA_ACCOUNT_REF = "ACCOUNT_REF";
  private static final String EXTRA_PANIC_REF = "PANIC_REF";

  /**
   * Filled by ButterKnife.bind in onCreate; null before that.
   */
  @BindView(R.id.tabs)
  TabLayout tabs;
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  private final OptionsMenuHandler menuHandler = new OptionsMenuHandler();
  private final PanicTimelineListAdapter timelineAdapter = new PanicTimelineListAdapter();
  /**
   * Tapping a history row loads that panic's events and returns to the first tab; the Unit return
   * is what the Kotlin callback type expects.
   */
  private final PanicHistoryRecyclerAdapter historyAdapter = new PanicHistoryRecyclerAdapter(history -> {
    showPanic(history.getPanicRef());
    return Unit.INSTANCE;
  });
  // Events whose address has been asked for while this screen lives
  private final Set<Long> requestedAddresses = new HashSet<>();
  /**
   * Any PANIC_LOCATIONS broadcast reloads both lists; the intent's content is not read.
   */
  private final BroadcastReceiver changeReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      reload();
    }
  };

  private ContactDao contactDao;
  private RecyclerView recyclerView;
  /**
   * accountRef stays fixed for the screen; panicRef changes when a history row is picked.
   */
  private String accountRef;
  private String panicRef;

  public static void start(Activity activity, String accountRef, String panicRef) {
    activity.startActivity(new Intent(activity, PanicActivity.class)
        .putExtra(EXTRA_ACCOUNT_REF, accountRef)
        .putExtra(EXTRA_PANIC_REF, panicRef));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_panic);
    ButterKnife.bind(this);
    setupToolbar(toolbar);
    toolbar.setNavigationIcon(R.drawable.arrow_back);
    setTitle(SensorType.PANIC.getTitleRes());

    // Either extra is null when missing and is passed unchanged to the DAO queries.
    accountRef = getIntent().getStringExtra(EXTRA_ACCOUNT_REF);
    panicRef = getIntent().getStringExtra(EXTRA_PANIC_REF);
    contactDao = ParentalApplication.getParentComponent().getDatabase().getContactDao();
    // Runs on every create, including after rotation. Stored panic events fire PANIC_LOCATIONS,
    // which reloads this screen while it is started.
    SensorService.refresh(accountRef);

    recyclerView = findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The timeline adapter matches tab 0, which TabLayout selects when the first tab is added.
    recyclerView.setAdapter(timelineAdapter);
    tabs.addTab(tabs.newTab().setText(R.string.panic_tab_timeline));
    tabs.addTab(tabs.newTab().setText(R.string.panic_tab_history));
    tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 is the timeline and any other position is the history; the order comes from
        // the two addTab calls above.
        recyclerView.setAdapter(tab.getPosition() == 0 ? timelineAdapter : historyAdapter);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The receiver is registered only between onStart and onStop, so broadcasts sent while the
    // screen is stopped are missed. The reload right after covers changes made in the meantime.
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(changeReceiver, new IntentFilter(ChangeNotifier.PANIC_LOCATIONS.getAction()));
    reload();
  }

  @Override
  protected void onStop() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(changeReceiver);
    super.onStop();
  }

  private void showPanic(String panicRef) {
    // The new ref must be set before reload, which reads it for the timeline query.
    this.panicRef = panicRef;
    reload();
    // Selecting tab 0 fires onTabSelected, which swaps the list back to the timeline adapter.
    tabs.getTabAt(0).select();
  }

  private void reload() {
    // Synchronous DAO read on the calling thread, which for every caller here is the main thread.
    List<PanicEvent> events = contactDao.getEvents(accountRef, panicRef);
    timelineAdapter.setItems(events);
    historyAdapter.setHistories(contactDao.getHistory(accountRef));
    for (PanicEvent event : events) {
      // Set.add returns false for an id already present, so each address-less event goes to the
      // loader once per activity instance even though reload runs many times. For example, event 7
      // without an address triggers a lookup on the first reload, and later reloads skip it.
      if (TextUtils.isEmpty(event.getAddress()) && requestedAddresses.add(event.getId())) {
        loadAddress(event);
      }
    }
  }

  private void loadAddress(PanicEvent event) {
    // The coordinates, the PanicLocationAddressReceiver result action and the event id all travel
    // under plain string keys inside the single arguments extra.
    Bundle arguments = new Bundle();
    arguments.putDouble("latitude", event.getLatitude());
    arguments.putDouble("longitude", event.getLongitude());
    arguments.putString("result_broadcast_action", PanicLocationAddressReceiver.ACTION_RESULT);
    arguments.putLong("panic_location_id", event.getId());
    startService(new Intent(this, LocationAddressesLoader.class)
        .setAction(LocationAddressesLoader.ACTION_LOAD)
        .putExtra("arguments", arguments));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The menu handler is tried first, then the base activity.
    return menuHandler.handle(item, this) || super.onOptionsItemSelected(item);
  }
}
