/*
 * Shows a subscription paywall with an auto-advancing carousel of feature banners, a price
 * subtitle and a buy button. The view model comes from an injected provider and gets the back,
 * skip, buy and banner-tap events. The fragment renders the view model's config and duration
 * streams. Both streams write the same subtitle view, so whichever arrives last sets its text. A
 * coroutine started in onResume moves the carousel and is cancelled in onStop or when skip is
 * pressed.
 */
package com.veltelix.onboarding_feature.ui.paywall.slider

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.veltelix.billing_domain.model.AppProductDetails
import com.veltelix.common_feature.base.purchase.BasePaywallFragment
import com.veltelix.common_feature.di.utils.Injectable
import com.veltelix.common_feature.di.viewmodel.SimpleViewModelProviderFactory
import com.veltelix.common_feature.ext.setVisibilityState
import com.veltelix.common_feature.ext.unsafeLazy
import com.veltelix.onboarding_feature.R
import com.veltelix.onboarding_feature.databinding.FragmentPaywallSliderBinding
import com.veltelix.onboarding_feature.ui.paywall.slider.banner.BannerSliderItem
import com.veltelix.onboarding_feature.ui.paywall.slider.banner.FeatureBannerSliderPaywallAdapter
import com.veltelix.preference_domain.remoteconfig.model.remoteconfig.onboarding.SliderPaywallConfig
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.roundToLong
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SliderPaywallFragment : BasePaywallFragment(R.layout.fragment_paywall_slider, true), Injectable {

    @Inject
    lateinit var viewModelProvider: Provider<SliderPaywallViewModel>

    /**
     * Built on first access, which is in onAttach after super.onAttach, so viewModelProvider must
     * already be injected by then.
     */
    private val viewModel: SliderPaywallViewModel by unsafeLazy {
        val factory = SimpleViewModelProviderFactory(viewModelProvider)
        ViewModelProvider(this, factory)[SliderPaywallViewModel::class.java]
    }

    private val viewBinding by viewBinding(FragmentPaywallSliderBinding::bind)
    private val args: SliderPaywallFragmentArgs by navArgs()
    /**
     * Enabled from the start, so every back press goes to the view model instead of popping the
     * fragment; it is registered with viewLifecycleOwner and is removed when the view is
     * destroyed.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackPressed()
            }
        }

    /**
     * Assigned in onViewCreated before setupBanner reads it; the auto-advance loop reads its
     * itemCount.
     */
    private lateinit var salesBannerPageAdapter: FeatureBannerSliderPaywallAdapter

    private var swipeBanner: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.handleStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The skip button's visibility comes from the navigation argument.
        viewBinding.ivSkipPaywall.setVisibilityState(args.skipType)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)

        salesBannerPageAdapter = FeatureBannerSliderPaywallAdapter(::showFeatureDescription)
        viewBinding.ivSkipPaywall.setOnClickListener {
            viewModel.onSkipPressed()
            // Stops auto-advance so the carousel does not move while the skip is handled.
            swipeBanner?.cancel()
        }
        setupBanner()
        observeViewModel()
    }

    private fun showFeatureDescription(item: BannerSliderItem) {
        viewModel.sendFeatureEvent(item)
        val title = getString(item.title)
        val subtitle = getString(item.subtitle)
        val dialog = FeaturesDetailsSliderDialogFragment.newInstance(title, subtitle)
        dialog.show(childFragmentManager, "FeaturesDetailsSliderBottomSheetDialogFragment")
    }

    private fun setDuration(durationConfig: Pair<String, AppProductDetails>) {
        // The pair's first value is the period name and its second is the product details.
        val (period, productDetails) = durationConfig

        val cost: Float
        val periodString: String

        // Any other period name returns early and leaves the subtitle as it was.
        when (period) {
            "day" -> {
                // Per-day price: micros to currency units, divided by the number of days. E.g.
                // 9,990,000 micros over 1 week is 9.99 / 7 ≈ 1.427, which is shown as 1.43.
                cost = productDetails.priceAmountMicros / 1000000F / (productDetails.weeks * 7)
                periodString = getString(R.string.paywall_day)
            }
            "week" -> {
                cost = productDetails.priceAmountMicros / 1000000F / productDetails.weeks
                periodString = getString(R.string.paywall_week)
            }
            else -> return
        }

        // Round to two decimal places
        val formatCost = (cost * 100.0).roundToLong() / 100.0

        // Gives text like "USD 1.43". formatCost is a Double, so a whole cost prints as "2.0", not
        // "2.00".
        val subtitle = "${productDetails.priceCurrencyCode} $formatCost"

        // Overwrites the subtitle that setConfig may have set.
        viewBinding.tvPaywallTitle2.text = getConfigSubtitle(subtitle, periodString)
    }

    private fun getSubtitle(appProductDetails: AppProductDetails): String {
        // Trial and non-trial products use different templates with the same price and period
        // arguments.
        return if (appProductDetails.isTrial) {
            getString(
                R.string.default_paywall_subtitle,
                appProductDetails.price,
                appProductDetails.subPeriodString,
            )
        } else {
            getString(
                R.string.default_paywall_subtitle_initial,
                appProductDetails.price,
                appProductDetails.subPeriodString,
            )
        }
    }

    /**
     * Reuses the non-trial template, with the price text in place of the price and a "per period"
     * string in place of the period.
     */
    private fun getConfigSubtitle(subtitle: String, periodString: String): String {
        return getString(
            R.string.default_paywall_subtitle_initial,
            subtitle,
            getString(R.string.paywall_per, periodString),
        )
    }

    private fun setConfig(config: Pair<SliderPaywallConfig, AppProductDetails>) {
        val (config, appProductDetails) = config
        // show_trial_text only hides the subtitle; its text is still set on the next line.
        viewBinding.tvPaywallTitle2.isVisible = config.show_trial_text

        viewBinding.tvPaywallTitle2.text = getSubtitle(appProductDetails)

        viewBinding.tvBtnText.text = getActionButtonText(
            appProductDetails.isTrial,
            config.show_trial_text,
        )

        // Set again on each config emission, so a buy tap always uses the most recent product.
        viewBinding.lottieBtn.setOnClickListener {
            viewModel.onBuyPressed(appProductDetails)
        }
    }

    private fun observeViewModel() {
        viewModel.config.observe(viewLifecycleOwner, ::setConfig)
        viewModel.duration.observe(viewLifecycleOwner, ::setDuration)
    }

    private fun setupBanner() {
        with(viewBinding) {
            vpSliderBanner.adapter = salesBannerPageAdapter
            // The tab configuration is empty, so the tabs act only as a page indicator.
            TabLayoutMediator(vpTab, vpSliderBanner) { _, _ ->
            }.attach()

            with(vpSliderBanner) {
                // Disable any clipping of the ViewPager so that we can see slightly previous and next items.
                clipToPadding = false
                clipChildren = false
                // Increase the offscreenPageLimit to render more pages that won't be discarded in the real time.
                offscreenPageLimit = 8
            }

            val pageMarginPx =
                resources.getDimensionPixelOffset(R.dimen.pageMargin)

            val offsetPx = resources.getDimensionPixelOffset(R.dimen.offset)

            // Shifts each page toward the center by its position times (2 × offset + margin). With
            // offset 20 px and margin 10 px, the next page (position 1) moves 50 px left, so its
            // edge shows beside the current page.
            vpSliderBanner.setPageTransformer { page, position ->
                val pager = page.parent.parent as ViewPager2
                val offset = position * -(2 * offsetPx + pageMarginPx)
                if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    // In right-to-left layouts the shift is mirrored so that neighbours still peek
                    // in from both sides.
                    if (ViewCompat.getLayoutDirection(pager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        page.translationX = -offset
                    } else {
                        page.translationX = offset
                    }
                } else {
                    page.translationY = offset
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Auto-advance starts after 3 s and then moves one page every 3 s. It wraps from the last
        // page to the first and is cancelled in onStop. A loop left from a resume without a stop is
        // cancelled first.
        swipeBanner?.cancel()
        swipeBanner =
            lifecycleScope.launch {
                delay(3000L)
                while (true) {
                    ensureActive()
                    // On the last page it jumps back to page 0; otherwise it moves forward one
                    // page. With 4 items, page 3 goes to 0.
                    if (viewBinding.vpSliderBanner.currentItem != salesBannerPageAdapter.itemCount - 1) {
                        viewBinding.vpSliderBanner.setCurrentItem(
                            viewBinding.vpSliderBanner.currentItem + 1,
                            true,
                        )
                    } else {
                        viewBinding.vpSliderBanner.setCurrentItem(0, true)
                    }
                    delay(3000L)
                }
            }
        swipeBanner?.start()
    }

    override fun onStop() {
        // The view model is told about the stop before auto-advance is cancelled.
        viewModel.handleStop()
        swipeBanner?.cancel()
        super.onStop()
    }
}
