/*
 * Drives the slider paywall screen: on start it records an event, asks billing for the configured
 * product and publishes it twice, once with the whole config and once with the configured
 * duration. Back, skip and a successful purchase each have the host close the screen; a failed
 * purchase only records an event.
 */
package com.veltelix.onboarding_feature.ui.paywall.slider

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.vending.billing.PlayBilling
import com.veltelix.billing_domain.model.AppProductDetails
import com.veltelix.onboarding_feature.ui.paywall.slider.banner.BannerSliderItem
import com.veltelix.preference_domain.remoteconfig.model.remoteconfig.onboarding.SliderPaywallConfig
import javax.inject.Inject

/** Loads the configured product from billing, buys it, and hands closing to the host. */
class SliderPaywallViewModel @Inject constructor(
    private val paywallConfig: SliderPaywallConfig,
    private val billing: PlayBilling,
    private val host: PaywallHost,
) : ViewModel() {

    private val configData = MutableLiveData<Pair<SliderPaywallConfig, AppProductDetails>>()
    private val durationData = MutableLiveData<Pair<String, AppProductDetails>>()

    val config: LiveData<Pair<SliderPaywallConfig, AppProductDetails>> = configData
    val duration: LiveData<Pair<String, AppProductDetails>> = durationData

    fun handleStart() {
        host.track("slider_paywall_shown")
        // When billing returns no details, firstOrNull gives null and the method returns after the
        // event, leaving both LiveData without a value.
        val product = billing.getSkuDetails(listOf(paywallConfig.product_id)).firstOrNull() ?: return
        // A period outside weeks, months and years, such as P7D, makes from throw
        // IllegalStateException here.
        val details = AppProductDetails.from(product)
        configData.value = paywallConfig to details
        durationData.value = paywallConfig.duration to details
    }

    fun handleStop() = host.track("slider_paywall_hidden")

    fun onBackPressed() {
        host.track("slider_paywall_back")
        host.close(purchased = false)
    }

    fun onSkipPressed() {
        host.track("slider_paywall_skip")
        host.close(purchased = false)
    }

    /**
     * For GEOFENCES the event is slider_paywall_feature_geofences.
     */
    fun sendFeatureEvent(item: BannerSliderItem) =
        host.track("slider_paywall_feature_" + item.name.lowercase())

    fun onBuyPressed(product: AppProductDetails) {
        val response = billing.purchase(product.productId, null)
        // Any other code, such as RESULT_ERROR or RESULT_ITEM_UNAVAILABLE, leaves the paywall open
        // and the host unclosed.
        if (response.responseCode == PlayBilling.RESULT_OK) {
            host.close(purchased = true)
        } else {
            host.track("slider_paywall_purchase_failed")
        }
    }
}
