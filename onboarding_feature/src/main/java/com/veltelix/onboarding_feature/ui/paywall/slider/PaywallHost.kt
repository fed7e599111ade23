package com.veltelix.onboarding_feature.ui.paywall.slider

/** What the paywall's host does for it: records its events and closes it. */
interface PaywallHost {
    fun track(event: String)

    fun close(purchased: Boolean)
}
