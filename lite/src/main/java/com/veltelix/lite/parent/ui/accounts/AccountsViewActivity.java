/*
 * Lists the parent's accounts from the database and shows the chosen account's sensors fragment
 * under the list. showAccounts rebuilds the list whenever the accounts LiveData emits or the
 * sensor_counts table changes. Each row pairs an account with the changed count read from the
 * application table. onCreate registers both sources and starts a server reload of accounts and
 * counts. onDestroy removes the table observer, which is not tied to the lifecycle. Sensors the
 * fragment reports as locked lead to the upgrade screen.
 */
package com.veltelix.lite.parent.ui.accounts;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.R;
import com.veltelix.lite.common.ui.BaseActivity;
import com.veltelix.lite.funnel.october.ui.UpgradePurchaseActivity;
import com.veltelix.lite.parent.model.dao.ParentDatabase;
import com.veltelix.lite.parent.model.entity.Account;
import com.veltelix.lite.parent.ui.SensorsInfoFragment;
import com.veltelix.lite.parent.ui.adapter.AccountAdapter;
import com.veltelix.lite.parent.ui.custom.DividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * The parent's accounts with their unseen changes; a tapped account's sensors show below the list.
 * A sensor that needs a subscription opens the upgrade screen.
 */
public class AccountsViewActivity extends BaseActivity implements SensorsInfoFragment.AccountRefListener {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AccountsViewActivity.class));
    }

    private ParentDatabase database;
    private LiveData<List<Account>> accounts;
    private final AccountAdapter adapter = new AccountAdapter();

    /** Counts change without the accounts table changing, so their table is watched as well. */
    private final InvalidationTracker.Observer countsObserver = new InvalidationTracker.Observer("sensor_counts") {
        @Override
        public void onInvalidated(@NonNull Set<String> tables) {
            runOnUiThread(AccountsViewActivity.this::showAccounts);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts_view);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.accounts_title);

        adapter.setItemClickListener(account -> {
            showAccount(account);
            return Unit.INSTANCE;
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this, R.drawable.recycler_view_divider));
        recyclerView.setAdapter(adapter);

        database = ParentalApplication.getParentComponent().getDatabase();
        accounts = database.getAccountDao().getAllLive();
        // Bound to this activity's lifecycle, so it stops on its own; the list value itself is
        // read back in showAccounts.
        accounts.observe(this, list -> showAccounts());
        database.getInvalidationTracker().addObserver(countsObserver);
        // Only accounts and counts are fetched here; panic events and geofences are not requested
        // from this screen.
        AccountsNavigator.reload(true, true, false, false);
    }

    @Override
    protected void onDestroy() {
        // Without this the tracker keeps a reference to a destroyed activity and keeps posting
        // rebuilds to it.
        database.getInvalidationTracker().removeObserver(countsObserver);
        super.onDestroy();
    }

    private void showAccounts() {
        List<AccountListItem> items = new ArrayList<>();
        // Before the first emission the value is null, and the adapter gets an empty list.
        if (accounts.getValue() != null) {
            for (Account account : accounts.getValue()) {
                items.add(new AccountListItem(account, database.getApplicationDao().getChangedCount(account.getRef())));
            }
        }
        adapter.updateAccounts(items);
    }

    private void showAccount(Account account) {
        // Marks the account selected in the store before its fragment replaces whichever account
        // was shown.
        database.getAccountDao().select(account.getRef());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.account_container, SensorsInfoFragment.newInstance(account))
                .commit();
    }

    @Override
    public void onAccountRef(@NonNull String accountRef) {
        UpgradePurchaseActivity.Companion.launch(this, "Locked sensor upgrade", accountRef);
    }
}
