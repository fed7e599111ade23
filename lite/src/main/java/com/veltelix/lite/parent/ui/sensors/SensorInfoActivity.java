/*
 * Shows a text screen for one sensor type and one account, titled with the sensor and stating how
 * many changes the stored counts hold for it. start sends the type as its integer code along with
 * the account reference. onCreate turns the code back into a SensorType and sums the matching
 * counts from the database.
 */
package com.veltelix.lite.parent.ui.sensors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.R;
import com.veltelix.lite.common.model.enums.SensorType;
import com.veltelix.lite.common.ui.BaseActivity;
import com.veltelix.lite.parent.model.entity.SensorCount;

/** One sensor of one account: its title and the account's change count for it. */
public class SensorInfoActivity extends BaseActivity {

    private static final String EXTRA_SENSOR = "sensor";
    private static final String EXTRA_ACCOUNT_REF = "account_ref";

    public static void start(Activity activity, SensorType sensor, String accountRef) {
        activity.startActivity(new Intent(activity, SensorInfoActivity.class)
                .putExtra(EXTRA_SENSOR, sensor.getCode())
                .putExtra(EXTRA_ACCOUNT_REF, accountRef));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_screen);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        // A missing extra reads as code 0.
        SensorType sensor = SensorType.Companion.fromCode(getIntent().getIntExtra(EXTRA_SENSOR, 0));
        setTitle(sensor.getTitleRes());

        int changes = 0;
        String accountRef = getIntent().getStringExtra(EXTRA_ACCOUNT_REF);
        for (SensorCount count : ParentalApplication.getParentComponent().getDatabase()
                .getApplicationDao().getSensorCounts(accountRef)) {
            // Entries are matched by code and summed, as the sensors list does, so counts 2 and 5
            // for this type show 7 here and in its list row.
            if (count.getType() == sensor.getCode()) {
                changes += count.getCount();
            }
        }
        TextView text = findViewById(R.id.screen_text);
        text.setText(getString(R.string.sensor_changes_count, changes));
    }
}
