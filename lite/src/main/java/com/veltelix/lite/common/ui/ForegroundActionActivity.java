package com.veltelix.lite.common.ui;

/** Base of the screens that host the geofencing parts. */
public abstract class ForegroundActionActivity extends BaseActivity {
}
