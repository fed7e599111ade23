/*
 * Shows the slider paywall in a Robolectric test activity and records what it does.
 * PaywallHostActivity acts as the paywall's host: it attaches the fragment with its arguments and
 * a view model built on the shared billing instance, collects every tracked event and keeps the
 * purchase flag given on close. The example test draws the screen, prints each visible text or
 * description and writes the drawing to a PNG file.
 */
package com.veltelix.onboarding_feature.ui.paywall.slider

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.android.vending.billing.PlayBilling
import com.veltelix.common_feature.ext.VisibilityState
import com.veltelix.preference_domain.remoteconfig.model.remoteconfig.onboarding.SliderPaywallConfig
import java.io.File
import javax.inject.Provider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The paywall's host: shows it with its arguments and view model, records its events, closes it. */
class PaywallHostActivity : FragmentActivity(), PaywallHost {
    val events = mutableListOf<String>()
    /**
     * Stays null until close is called, so a test can tell no close from an unpaid one.
     */
    var purchased: Boolean? = null

    fun show(config: SliderPaywallConfig, skipType: VisibilityState): SliderPaywallFragment {
        val fragment = SliderPaywallFragment()
        fragment.arguments = SliderPaywallFragmentArgs(skipType).toBundle()
        // Set before commitNow, which moves the fragment through its lifecycle at once, so the
        // provider is in place before the fragment is created.
        fragment.viewModelProvider = Provider { SliderPaywallViewModel(config, PlayBilling.getInstance(), this) }
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment
    }

    override fun track(event: String) {
        events += event
        println("event: $event")
    }

    override fun close(purchased: Boolean) {
        this.purchased = purchased
        finish()
    }
}

/** The paywall example (README): shows the slider paywall, prints what shows and saves a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PaywallExample {

    @Test
    fun showSliderPaywall() {
        val activity = Robolectric.buildActivity(PaywallHostActivity::class.java).setup().get()
        activity.show(SliderPaywallConfig("premium_weekly_trial", "day", true), VisibilityState.VISIBLE)
        // Runs the tasks posted to the main thread, so the screen is laid out and filled before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        println("Screen: SliderPaywallFragment")
        printShown(root)
        // At xhdpi, two pixels per dp, the 360 by 640 dp screen makes the decor view, and so the
        // bitmap, about 720 by 1280 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/slider-paywall.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath}")
    }

    private fun printShown(view: View) {
        // A hidden or wholly clipped view is skipped with all its children; a view with a content
        // description prints that alone, so only ViewGroups without one are walked into.
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        when {
            view is TextView && view.text.isNotEmpty() -> println("  ${view.text}")
            view.contentDescription != null -> println("  [${view.contentDescription}]")
            view is ViewGroup -> (0 until view.childCount).forEach { printShown(view.getChildAt(it)) }
        }
    }
}
