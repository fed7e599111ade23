/*
 * Binds AccountAdapter to a RecyclerView and checks how each account state is drawn and how list
 * updates behave. The shown helper reduces a row to one string: expiration info, then sub info or
 * a dash, then the change counter, then marks for the expired icon, the highlight and a dimmed
 * name. The first test counts tasks on the RxJava io scheduler to show that updateAccounts diffs
 * in the background and leaves the list empty until the main looper runs. The second swaps io for
 * a trampoline so updates land at once. It then checks that the last of quick updates wins, that a
 * state change rebinds the row and that a tap on a removed row is ignored.
 */
package com.veltelix.lite.parent.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.veltelix.lite.R;
import com.veltelix.lite.parent.model.entity.Account;
import com.veltelix.lite.parent.model.enums.AccountMode;
import com.veltelix.lite.parent.ui.accounts.AccountListItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.veltelix.lite.ScreenRule.idle;
import static com.veltelix.lite.ScreenRule.rows;
import static com.veltelix.lite.ScreenRule.text;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AccountAdapterTest {

    @After
    public void resetSchedulers() {
        // Each test replaces the io scheduler handler, so it is reset afterwards to keep it from
        // reaching later tests.
        RxJavaPlugins.reset();
    }

    /**
     * Account state comes from substring checks on flags; only unlinked clears linked, which
     * otherwise stays true. The expiry is set 60 hours ahead, which the rows show as Expires in 3
     * days.
     */
    private static AccountListItem item(int id, String flags) {
        Account account = new Account();
        account.setId(id);
        account.setMode(flags.contains("panic") ? AccountMode.PANIC : AccountMode.NORMAL);
        account.setHasSubscription(flags.contains("sub"));
        account.setLinked(!flags.contains("unlinked"));
        account.setExpired(flags.contains("expired"));
        account.setFreemium(flags.contains("freemium"));
        account.setProcessing(flags.contains("processing"));
        account.setDisabled(flags.contains("disabled"));
        account.setExpirationDate(System.currentTimeMillis() + 60 * 3600 * 1000L);
        // Id 1 gets a null change count, which its row shows as 0; every other id gets 5.
        return new AccountListItem(account, id == 1 ? null : 5);
    }

    private static boolean visible(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Hidden sub info prints as a dash, and any name alpha below 1 counts as dimmed.
     */
    private static String shown(View row) {
        return text(row, R.id.expiration_info)
                + " | " + (visible(row, R.id.expiration_sub_info) ? text(row, R.id.expiration_sub_info) : "-")
                + " | " + text(row, R.id.changes_counter_view)
                + (visible(row, R.id.expired_icon) ? " | expired icon" : "")
                + (visible(row, R.id.highlight_view) ? " | highlighted" : "")
                + (row.findViewById(R.id.account_name).getAlpha() < 1 ? " | dimmed" : "");
    }

    private static RecyclerView list(AccountAdapter adapter) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        return list;
    }

    @Test
    public void rowsShowEachAccountStateAndDiffRunsInBackgroundBeforeUiSwap() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar);
        AtomicInteger backgroundRuns = new AtomicInteger();
        // Every io task bumps the counter and then runs inline, so the count equals the number of
        // background diffs.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> {
            backgroundRuns.incrementAndGet();
            task.run();
        }));
        AccountAdapter adapter = new AccountAdapter();
        RecyclerView list = list(adapter);
        String[] flags = {"sub", "sub freemium", "sub expired", "sub unlinked", "processing", "expired panic", "unlinked", "disabled"};
        List<AccountListItem> items = new ArrayList<>();
        for (int i = 0; i < flags.length; i++) {
            items.add(item(i, flags[i]));
        }
        adapter.updateAccounts(items);
        // The diff ran once on io, yet the adapter still reports 0 items because the swap onto the
        // list waits for the main looper, which idle then runs.
        assertEquals(1, backgroundRuns.get());
        assertEquals(0, adapter.getItemCount());
        idle();

        // Entries follow the flags order; for example index 5, expired panic, shows Expired with
        // the renew hint, Panic! as its counter, the expired icon and a highlight.
        String[] expected = {
                "Expires in 3 days | - | 5",
                "Waiting for purchase | Free features | 0",
                "Waiting for purchase | Upgrade to use all features | 5",
                "Waiting for link | - | Not linked",
                "Processing… | - | Processing…",
                "Expired | Renew your subscription to use all features | Panic! | expired icon | highlighted",
                "Waiting for link | - | Not linked",
                "Expires in 3 days | - | Processing… | dimmed"};
        List<View> rows = rows(list);
        for (int i = 0; i < flags.length; i++) {
            assertEquals(expected[i], shown(rows.get(i)));
        }
        // Sub info colours for rows 1, 2 and 5 are green_btn for freemium, upgrade_sub_color for
        // an expired subscription and expired_color for the expired panic account.
        int[] colours = {R.color.green_btn, R.color.upgrade_sub_color, R.color.expired_color};
        int[] rowsWithPurchase = {1, 2, 5};
        for (int i = 0; i < colours.length; i++) {
            TextView purchase = rows.get(rowsWithPurchase[i]).findViewById(R.id.expiration_sub_info);
            assertEquals(ContextCompat.getColor(context, colours[i]), purchase.getCurrentTextColor());
        }
    }

    @Test
    public void quickUpdatesShowTheLastListRowsRebindOnStateAndTapsOnRemovedRowsAreIgnored() {
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        AccountAdapter adapter = new AccountAdapter();
        RecyclerView list = list(adapter);
        List<Account> tapped = new ArrayList<>();
        adapter.setItemClickListener(account -> {
            tapped.add(account);
            return kotlin.Unit.INSTANCE;
        });
        // Holds inserted minus removed rows; a net of 1 after both updates matches the single row
        // of the last list.
        int[] notified = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notified[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notified[0] -= itemCount;
            }
        });
        adapter.updateAccounts(Arrays.asList(item(2, "sub"), item(3, "sub")));
        adapter.updateAccounts(Collections.singletonList(item(2, "sub")));
        assertEquals(1, rows(list).size());
        assertEquals(1, notified[0]);
        assertEquals("Expires in 3 days | - | 5", shown(rows(list).get(0)));

        // The same id with new flags rebinds its row: expired with sub shows Waiting for purchase
        // and the upgrade hint, and panic adds Panic! and the highlight.
        adapter.updateAccounts(Collections.singletonList(item(2, "sub expired panic")));
        View row = rows(list).get(0);
        assertEquals("Waiting for purchase | Upgrade to use all features | Panic! | highlighted", shown(row));

        adapter.updateAccounts(Collections.emptyList());
        // Laying out the rows applies the removal while row still holds the old view, whose click
        // must not reach the listener.
        rows(list);
        row.findViewById(R.id.list_item_layout).performClick();
        assertTrue(tapped.isEmpty());
    }
}
