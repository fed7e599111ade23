/*
 * Tests the slider paywall end to end under Robolectric: each case builds a fresh host activity,
 * shows the paywall with a config, reads its views through the view binding and checks the host's
 * events, its purchase flag and the shared billing instance. The host getter follows the latest
 * controller, so a case that shows the paywall twice then checks the second activity.
 */
package com.veltelix.onboarding_feature.ui.paywall.slider

import android.os.Bundle
import android.os.Looper.getMainLooper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.vending.billing.PlayBilling
import com.veltelix.common_feature.ext.VisibilityState
import com.veltelix.onboarding_feature.R
import com.veltelix.onboarding_feature.databinding.FragmentPaywallSliderBinding
import com.veltelix.preference_domain.remoteconfig.model.remoteconfig.onboarding.SliderPaywallConfig
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SliderPaywallTest {

    private lateinit var controller: ActivityController<PaywallHostActivity>
    private lateinit var fragment: SliderPaywallFragment
    private val host get() = controller.get()

    private fun show(
        productId: String,
        duration: String,
        showTrialText: Boolean = true,
        skip: VisibilityState = VisibilityState.VISIBLE,
    ): FragmentPaywallSliderBinding {
        controller = Robolectric.buildActivity(PaywallHostActivity::class.java).setup()
        fragment = host.show(SliderPaywallConfig(productId, duration, showTrialText), skip)
        shadowOf(getMainLooper()).idle()
        return FragmentPaywallSliderBinding.bind(fragment.requireView())
    }

    private fun FragmentPaywallSliderBinding.subtitle() = tvPaywallTitle2.text.toString()

    /**
     * Billing is one instance for the whole process; setPaying(false) also clears the purchases it
     * holds, so the next case starts unpaid with none.
     */
    @After
    fun unpaid() = PlayBilling.getInstance().setPaying(false)

    @Test
    fun `pages advance, a tapped page shows its feature, the price shows per day`() {
        val view = show(WEEKLY_TRIAL, "day")
        assertEquals(3, view.vpTab.tabCount)
        // 9.99 per week over 7 days is 1.427, which the test expects as USD 1.43.
        assertEquals("Only USD 1.43 per day", view.subtitle())

        // The pager is expected to move one page every 3 seconds, and pausing and resuming between
        // the two waits must not stop it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, view.vpSliderBanner.currentItem)
        controller.pause().resume()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(2, view.vpSliderBanner.currentItem)
        (view.vpSliderBanner.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Page 1 is GEOFENCES, so the tap opens its details sheet under this tag and records
        // slider_paywall_feature_geofences.
        shadowOf(getMainLooper()).idle()
        val details = fragment.childFragmentManager
            .findFragmentByTag("FeaturesDetailsSliderBottomSheetDialogFragment")!!.requireView()
        assertEquals("Safe zones", details.findViewById<TextView>(R.id.tvFeatureTitle)!!.text.toString())

        // Stopping records slider_paywall_hidden, the last of the three events.
        controller.pause().stop()
        assertEquals(
            listOf("slider_paywall_shown", "slider_paywall_feature_geofences", "slider_paywall_hidden"),
            host.events,
        )
    }

    @Test
    fun `subtitle and button offer the trial only for a trial product with trial text on`() {
        // "month" is neither day nor week, so the product's own price stays.
        show(WEEKLY_TRIAL, "month").run {
            // Without division the subtitle uses the product's formatted price, $9.99, while
            // divided prices are prefixed with the currency code.
            assertEquals("Free trial, then $9.99 per week", subtitle())
            assertTrue(tvPaywallTitle2.isShown)
            assertEquals("Start free trial", tvBtnText.text.toString())
        }
        show(MONTHLY, "month").run {
            assertEquals("Only $19.99 per month", subtitle())
            assertEquals("Continue", tvBtnText.text.toString())
        }
        show(WEEKLY_TRIAL, "month", showTrialText = false).run {
            // With trial text off, a trial product's subtitle is hidden and the button offers no
            // trial.
            assertFalse(tvPaywallTitle2.isShown)
            assertEquals("Continue", tvBtnText.text.toString())
        }
    }

    @Test
    fun `price per day or week divides the period's price`() {
        // A month is 52 / 12 = 4.333 weeks, so 19.99 is 4.61 per week and 4.61 / 7 is 0.66 per
        // day; a weekly product per week stays 9.99.
        assertEquals("Only USD 9.99 per week", show(WEEKLY_TRIAL, "week").subtitle())
        assertEquals("Only USD 4.61 per week", show(MONTHLY, "week").subtitle())
        assertEquals("Only USD 0.66 per day", show(MONTHLY, "day").subtitle())
    }

    @Test
    fun `skip icon shows as the arguments say`() {
        for (state in VisibilityState.values()) {
            // Each enum value's visibility int should reach the skip icon unchanged.
            assertEquals(state.visibility, show(MONTHLY, "day", skip = state).ivSkipPaywall.visibility)
        }
        val args = SliderPaywallFragmentArgs(VisibilityState.GONE)
        assertEquals(args, SliderPaywallFragmentArgs.fromBundle(args.toBundle()))
        // A bundle without skipType must be rejected.
        assertThrows(IllegalArgumentException::class.java) { SliderPaywallFragmentArgs.fromBundle(Bundle()) }
    }

    @Test
    fun `back and skip have the host close the paywall unpaid`() {
        show(MONTHLY, "day")
        host.onBackPressedDispatcher.onBackPressed()
        assertEquals("slider_paywall_back", host.events.last())
        assertEquals(false, host.purchased)
        assertTrue(host.isFinishing)

        // This show builds a new activity, so the checks below are on a host that only saw the
        // skip.
        show(MONTHLY, "day").ivSkipPaywall.performClick()
        assertEquals("slider_paywall_skip", host.events.last())
        assertEquals(false, host.purchased)
        assertTrue(host.isFinishing)
    }

    @Test
    fun `buying goes to billing - unpaid keeps the paywall open, paid has the host close it`() {
        // The paying flag starts false, so billing answers RESULT_ERROR: the host is never closed
        // and nothing is owned.
        show(WEEKLY_TRIAL, "day").lottieBtn.performClick()
        assertEquals("slider_paywall_purchase_failed", host.events.last())
        assertNull(host.purchased)
        assertFalse(host.isFinishing)
        assertTrue(PlayBilling.getInstance().purchases.isEmpty())

        // From here purchases succeed and are kept until the reset after the case.
        PlayBilling.getInstance().setPaying(true)
        show(WEEKLY_TRIAL, "day").lottieBtn.performClick()
        assertEquals(true, host.purchased)
        assertEquals(WEEKLY_TRIAL, PlayBilling.getInstance().purchases.single().sku)
    }

    private companion object {
        const val WEEKLY_TRIAL = "premium_weekly_trial"
        const val MONTHLY = "premium_monthly"
    }
}
