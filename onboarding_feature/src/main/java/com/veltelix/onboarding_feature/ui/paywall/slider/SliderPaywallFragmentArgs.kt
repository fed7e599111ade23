/*
 * Carries the skip icon's visibility in a bundle: toBundle stores the enum as a Serializable under
 * "skipType", and fromBundle reads it back, throwing IllegalArgumentException when the key is
 * absent or null.
 */
package com.veltelix.onboarding_feature.ui.paywall.slider

import android.os.Bundle
import androidx.navigation.NavArgs
import com.veltelix.common_feature.ext.VisibilityState

/** Arguments of the slider paywall, as Safe Args generates them: how the skip icon shows. */
data class SliderPaywallFragmentArgs(val skipType: VisibilityState) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putSerializable("skipType", skipType) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SliderPaywallFragmentArgs {
            // Lets the bundle resolve the enum's class.
            bundle.classLoader = SliderPaywallFragmentArgs::class.java.classLoader
            val skipType = bundle.getSerializable("skipType") as VisibilityState?
                ?: throw IllegalArgumentException("Argument \"skipType\" is missing or null.")
            return SliderPaywallFragmentArgs(skipType)
        }
    }
}
