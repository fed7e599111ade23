/*
 * Sensors with a numeric code and a title string resource. fromCode finds the constant by code and
 * throws NoSuchElementException when none matches.
 */
package com.veltelix.lite.common.model.enums

import android.support.annotation.StringRes
import com.veltelix.lite.R

enum class SensorType(val code: Int, @StringRes val titleRes: Int) {
    PANIC(0, R.string.sensor_panic),
    LOCATIONS(1, R.string.sensor_locations),
    GEO_FENCING(2, R.string.sensor_geo_fencing),
    APPS(3, R.string.sensor_apps),
    CONTACTS(4, R.string.sensor_contacts);

    companion object {
        fun fromCode(code: Int): SensorType = values().first { it.code == code }
    }
}
