/*
 * Common base of the activities; setupToolbar installs a Toolbar as the support action bar.
 */
package com.veltelix.lite.common.ui;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public abstract class BaseActivity extends AppCompatActivity {

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
