/*
 * Shows a text screen asking the parent to pair a child's device. start puts the account reference
 * in the intent, and onCreate reads it back, looks the account up among the stored accounts and
 * names it in the message.
 */
package com.veltelix.lite.parent.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.R;
import com.veltelix.lite.common.ui.BaseActivity;
import com.veltelix.lite.parent.model.entity.Account;

/** Asks the parent to link the child's device of an account. */
public class PairParentActivity extends BaseActivity {

    /**
     * Key shared by start and onCreate; both sides must use the same one.
     */
    private static final String EXTRA_ACCOUNT_REF = "account_ref";

    /** Callers may pass a receiver's context, hence the new task. */
    public static void start(Context context, String accountRef) {
        context.startActivity(new Intent(context, PairParentActivity.class)
                .putExtra(EXTRA_ACCOUNT_REF, accountRef)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_screen);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.pair_parent_title);
        String accountRef = getIntent().getStringExtra(EXTRA_ACCOUNT_REF);
        Account account = ParentalApplication.getParentComponent().getAccountDao().getByRef(accountRef);
        TextView text = findViewById(R.id.screen_text);
        // When no stored account matches, for instance after a logout has emptied the table, the
        // raw reference is shown in place of the name.
        text.setText(getString(R.string.pair_parent_text, account != null ? account.getName() : accountRef));
    }
}
