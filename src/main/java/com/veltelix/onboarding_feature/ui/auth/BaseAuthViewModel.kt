/*
 * Shared base for auth view models, with use cases and navigators injected as fields. handleStart
 * skips auth when the stored device type is already "PARENT". onAuthSuccess, called by subclasses
 * after a successful login or sign-up, records the parent state, registers the webhook, then
 * decides on the main thread between the paywall and the devices map.
 */
package com.veltelix.onboarding_feature.ui.auth

import com.veltelix.analytics_domain.analytics.base.login.SignUpAnalytics
import com.veltelix.common_feature.base.BaseViewModel
import com.veltelix.onboarding_feature.navigation.AuthNavigator
import com.veltelix.onboarding_feature.navigation.OnboardingNavigator
import com.veltelix.parent_domain.usecase.WebhookRegisterUseCase
import com.veltelix.preference_domain.common.usecase.GetDeviceTypeUseCase
import com.veltelix.preference_domain.common.usecase.SaveDeviceTypeUseCase
import com.veltelix.preference_domain.parent.usecase.auth.SaveIsSocialAuthUseCase
import com.veltelix.preference_domain.parent.usecase.auth.SaveParentAuthorizedUseCase
import com.veltelix.preference_domain.remoteconfig.usecase.GetAcquisitionSettingsConfigUseCase
import com.veltelix.preference_domain.remoteconfig.usecase.GetOnboardingSettingsUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class BaseAuthViewModel : BaseViewModel() {

    @Inject
    lateinit var signUpAnalytics: SignUpAnalytics

    @Inject
    lateinit var getDeviceTypeUseCase: GetDeviceTypeUseCase

    @Inject
    lateinit var saveDeviceTypeUseCase: SaveDeviceTypeUseCase

    @Inject
    lateinit var saveParentAuthorizedUseCase: SaveParentAuthorizedUseCase

    @Inject
    lateinit var saveIsSocialAuthUseCase: SaveIsSocialAuthUseCase

    @Inject
    lateinit var webhookRegisterUseCase: WebhookRegisterUseCase

    @Inject
    lateinit var acquisitionSettingsConfigUseCase: GetAcquisitionSettingsConfigUseCase

    @Inject
    lateinit var getOnboardingSettingsUseCase: GetOnboardingSettingsUseCase

    @Inject
    lateinit var authNavigator: AuthNavigator

    @Inject
    lateinit var onboardingNavigator: OnboardingNavigator

    /**
     * Only the exact stored value "PARENT" triggers the jump; any other device type leaves the
     * current screen showing.
     */
    open fun handleStart() {
        if (getDeviceTypeUseCase() == "PARENT")
            authNavigator.navigateToDevicesMap()
    }

    /**
     * Stores "PARENT", the same value handleStart checks, so a later start goes straight to the
     * map.
     */
    protected suspend fun onAuthSuccess(isSocialAuth: Boolean, isRegistration: Boolean) {
        if (!isSocialAuth) signUpAnalytics.sendSignUpSuccessEvent()

        saveDeviceTypeUseCase("PARENT")
        saveParentAuthorizedUseCase(true)
        saveIsSocialAuthUseCase(isSocialAuth)
        // A webhook failure is logged and swallowed, so it never stops the navigation below.
        runCatching { webhookRegisterUseCase() }
            .onFailure { Timber.e(it) }

        // Example: remote config enabled, a registration, and no SelectProfileFragment on the back
        // stack gives true; a plain login (isRegistration false) always goes to the map.
        val showPaywall = acquisitionSettingsConfigUseCase().enabled && isRegistration &&
                !authNavigator.selectProfileInBackStack()
        // This suspend function may run off the main thread, so navigation calls are moved onto
        // Main here.
        withContext(Dispatchers.Main) {
            if (showPaywall) {
                val config = getOnboardingSettingsUseCase()
                // A null config or missing paywall falls back to an empty value instead of
                // skipping the paywall call.
                val paywall = config?.paywall.orEmpty()
                onboardingNavigator.forceShowPaywall(paywall)
            } else authNavigator.navigateToDevicesMap()
        }
    }
}
