/*
 * Shows the panic-button tutorial screen with a back-arrow toolbar, records once in app settings
 * that it was seen, and hands menu items to a shared options handler. Callers open it through
 * start, whose flag decides whether leaving with back also opens the accounts screen.
 */
package com.veltelix.lite.parent.sensors.panic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.R;
import com.veltelix.lite.common.prefs.AppSettings;
import com.veltelix.lite.parent.ui.menu.OptionsMenuHandler;
import com.veltelix.lite.parent.ui.accounts.AccountsViewActivity;

import javax.inject.Inject;

public class PanicTutorialActivity extends AppCompatActivity {

  @Inject
  AppSettings preferences;

  public static void start(Context context, boolean openAccounts) {
    Intent intent = new Intent(context, PanicTutorialActivity.class).putExtra("open_accounts", openAccounts);
    // Starting an activity from a non-Activity context such as an application or service needs a
    // new task, or Android refuses the launch.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  private final OptionsMenuHandler optionsMenuHandler = new OptionsMenuHandler();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before the tutorial check below, which reads preferences.
    ParentalApplication.getParentComponent().inject(this);
    setContentView(R.layout.activity_panic_tutorial);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.arrow_back);
    // Log the screen view only the first time the tutorial is shown
    if (!preferences.isPanicTutorialShown()) {
      preferences.setPanicTutorialShown();
      FirebaseAnalytics.getInstance(this).logEvent("panic_screen_view", null);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return optionsMenuHandler.handle(item, this) || super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // The extra defaults to false, so a start without it just closes the screen.
    if (getIntent().getBooleanExtra("open_accounts", false)) {
      AccountsViewActivity.launch(this);
    }
  }
}
