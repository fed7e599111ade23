/*
 * Lists the feature pages of the slider paywall with their title, details and image resources;
 * entry order is page order, so position 1 is GEOFENCES.
 */
package com.veltelix.onboarding_feature.ui.paywall.slider.banner

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.veltelix.onboarding_feature.R

/** The features the slider paywall pages through. */
enum class BannerSliderItem(@StringRes val title: Int, @StringRes val subtitle: Int, @DrawableRes val image: Int) {
    /**
     * Lowercased entry names become event suffixes, so renaming an entry changes its event.
     */
    LOCATION(R.string.paywall_banner_location, R.string.paywall_banner_location_details, R.drawable.paywall_banner_location),
    GEOFENCES(R.string.paywall_banner_geofences, R.string.paywall_banner_geofences_details, R.drawable.paywall_banner_geofences),
    PANIC(R.string.paywall_banner_panic, R.string.paywall_banner_panic_details, R.drawable.paywall_banner_panic),
}
