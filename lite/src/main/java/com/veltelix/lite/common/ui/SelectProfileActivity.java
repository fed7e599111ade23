package com.veltelix.lite.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veltelix.lite.R;
import com.veltelix.lite.common.entity.DeviceType;

public class SelectProfileActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectProfileActivity.class));
    }

    public static void start(Context context, DeviceType deviceType) {
        context.startActivity(new Intent(context, SelectProfileActivity.class).putExtra("device_type", deviceType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_profile);
        setupToolbar(findViewById(R.id.toolbar));
    }
}
