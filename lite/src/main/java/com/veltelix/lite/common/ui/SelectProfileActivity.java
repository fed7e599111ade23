/*
 * Shows a profile-selection screen whose text depends on an optional DeviceType passed in the
 * intent. The two start methods differ only in whether they add that extra. onCreate reads it back
 * and picks one of three strings.
 */
package com.veltelix.lite.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.veltelix.lite.R;
import com.veltelix.lite.common.entity.DeviceType;

/** Names the profile (child or parent) that this device is set up as, or asks for one. */
public class SelectProfileActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectProfileActivity.class));
    }

    public static void start(Context context, DeviceType deviceType) {
        // DeviceType is an enum and therefore Serializable, which lets putExtra store it and
        // getSerializableExtra read it back.
        context.startActivity(new Intent(context, SelectProfileActivity.class).putExtra("device_type", deviceType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_screen);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.select_profile_title);
        DeviceType deviceType = (DeviceType) getIntent().getSerializableExtra("device_type");
        TextView text = findViewById(R.id.screen_text);
        if (deviceType == DeviceType.CHILD) {
            text.setText(R.string.select_profile_child);
        } else if (deviceType == DeviceType.PARENT) {
            text.setText(R.string.select_profile_parent);
        } else {
            // Reached when the extra is missing, as with the one-argument start, or when it is
            // UNDEFINED.
            text.setText(R.string.select_profile_text);
        }
    }
}
