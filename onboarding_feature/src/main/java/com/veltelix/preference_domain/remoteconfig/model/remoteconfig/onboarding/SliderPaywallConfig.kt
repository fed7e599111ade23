package com.veltelix.preference_domain.remoteconfig.model.remoteconfig.onboarding

/**
 * Remote config of the slider paywall: the product it sells, the period its price is shown per
 * ("day" or "week"; any other shows the product's own price) and whether the trial is advertised.
 */
data class SliderPaywallConfig(
    val product_id: String,
    val duration: String,
    val show_trial_text: Boolean,
)
