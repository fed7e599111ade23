/*
 * Shows a fixed text screen inviting a new parent to register or log in; it has no input and reads
 * nothing from its intent.
 */
package com.veltelix.lite.parent.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.veltelix.lite.R;
import com.veltelix.lite.common.ui.BaseActivity;

/** Where a new parent registers or logs in. */
public class RegisterOrLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the generic text layout, whose toolbar and screen_text views the following lines
        // fill.
        setContentView(R.layout.activity_text_screen);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.register_or_login_title);
        TextView text = findViewById(R.id.screen_text);
        text.setText(R.string.register_or_login_text);
    }
}
