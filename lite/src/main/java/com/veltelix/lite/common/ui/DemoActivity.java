/*
 * A screen that shows the demo title and explanatory text in the shared text-screen layout.
 */
package com.veltelix.lite.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.veltelix.lite.R;

/** Tells what the demo is for. */
public class DemoActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DemoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_screen);
        // The toolbar becomes the action bar before setTitle runs, so the title appears in it.
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.demo_title);
        // SelectProfileActivity uses the same layout; only the title and text differ.
        TextView text = findViewById(R.id.screen_text);
        text.setText(R.string.demo_text);
    }
}
