/*
 * Shows a bottom sheet whose two text views take a title and a subtitle from the fragment's
 * arguments, which newInstance packs into a bundle under two private keys.
 */
package com.veltelix.onboarding_feature.ui.paywall.slider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veltelix.onboarding_feature.R

/** A bottom sheet with one feature's title and description. */
class FeaturesDetailsSliderDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_features_details_slider, container, false).apply {
            // requireArguments throws if the sheet was made without arguments, while a missing key
            // gives null, which leaves that text empty.
            ViewCompat.requireViewById<TextView>(this, R.id.tvFeatureTitle).text = requireArguments().getString(ARG_TITLE)
            ViewCompat.requireViewById<TextView>(this, R.id.tvFeatureSubtitle).text = requireArguments().getString(ARG_SUBTITLE)
        }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_SUBTITLE = "subtitle"

        /**
         * Arguments, unlike constructor parameters, are kept when the system recreates the
         * fragment.
         */
        fun newInstance(title: String, subtitle: String) = FeaturesDetailsSliderDialogFragment().apply {
            arguments = bundleOf(ARG_TITLE to title, ARG_SUBTITLE to subtitle)
        }
    }
}
