package com.veltelix.common_feature.base.purchase

import androidx.annotation.LayoutRes
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.veltelix.onboarding_feature.R

/** A paywall screen. A full-screen one hides the status bar while it is started. */
abstract class BasePaywallFragment(
    @LayoutRes layout: Int,
    private val fullScreen: Boolean,
) : Fragment(layout) {

    override fun onStart() {
        super.onStart()
        if (fullScreen) insetsController()?.hide(WindowInsetsCompat.Type.statusBars())
    }

    override fun onStop() {
        if (fullScreen) insetsController()?.show(WindowInsetsCompat.Type.statusBars())
        super.onStop()
    }

    /** The trial is offered on the button only when the product has one and the config shows it. */
    protected fun getActionButtonText(isTrial: Boolean, showTrialText: Boolean): String =
        getString(if (isTrial && showTrialText) R.string.paywall_start_trial else R.string.paywall_continue)

    private fun insetsController() =
        activity?.window?.let { WindowInsetsControllerCompat(it, it.decorView) }
}
