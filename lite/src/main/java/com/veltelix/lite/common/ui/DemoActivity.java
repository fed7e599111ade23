package com.veltelix.lite.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veltelix.lite.R;

public class DemoActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DemoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        setupToolbar(findViewById(R.id.toolbar));
    }
}
