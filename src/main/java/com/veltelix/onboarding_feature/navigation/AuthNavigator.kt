/*
 * Moves between the login, registration and forgot-password screens, and from there to the devices
 * map, through the navigate overloads inherited from BaseNavigator. The NavController is only
 * resolved from its Lazy wrapper when it is used. navigateToDevicesMap runs the actualize use
 * case, then follows a deep link while clearing the onboarding graph. selectProfileInBackStack
 * inspects the live back stack so view models can choose between this route and another.
 */
package com.veltelix.onboarding_feature.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import com.veltelix.common_feature.base.BaseNavigator
import com.veltelix.onboarding_feature.R
import com.veltelix.onboarding_feature.ui.auth.register.RegisterFragmentDirections
import com.veltelix.parent_domain.usecase.ActualizeDataUseCase
import dagger.Lazy
import javax.inject.Inject

class AuthNavigator @Inject constructor(
    private val navController: Lazy<NavController>,
    private val actualizeDataUseCase: ActualizeDataUseCase
) : BaseNavigator(navController) {

    fun showLoginFromSignUp() {
        navigate(R.id.action_loginFragment_to_registerFragment)
    }

    fun showForgotPasswordFromLogin() {
        navigate(R.id.action_loginFragment_to_forgotPasswordFragment)
    }

    fun showSignUpFromRegister(email: String) {
        // The generated Directions action carries the email as a navigation argument to the login
        // destination.
        val action = RegisterFragmentDirections.actionRegisterFragmentToLoginFragment(email)
        navigate(action)
    }

    fun showLoginScreen() {
        navigate(R.id.action_redesignAuthFragment_to_loginFragment)
    }

    fun showSignUpScreen() {
        navigate(R.id.action_redesignAuthFragment_to_registerFragment)
    }

    fun navigateToDevicesMap() {
        // Invoked synchronously, before any navigation happens.
        actualizeDataUseCase.invoke()
        val navDeepLinkRequest = NavDeepLinkRequest.Builder
            .fromUri(Uri.parse("com.veltelix://com.veltelix.lite/fragment_devices_map"))
            .build()
        
        // Popping up to graph_onboarding inclusively removes the whole onboarding graph, so Back
        // from the map cannot reopen auth screens.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.graph_onboarding, inclusive = true)
            .build()

        navigate(navDeepLinkRequest, navOptions)
    }

    /**
     * Matches by destination label text, so renaming that label in the navigation graph makes this
     * return false.
     */
    fun selectProfileInBackStack(): Boolean =
        navController.get().currentBackStack.value.any {
            it.destination.label == "SelectProfileFragment"
        }
}
