/*
 * Fills in the ten dependencies that RegisterViewModel receives after construction, for an
 * instance that already exists. For each dependency it reads one value from the stored provider
 * and hands it to the matching static setter on BaseAuthViewModel_MembersInjector. Providers are
 * stored at construction or through the static create, and are read only when injectMembers runs,
 * once per provider per call. The ten steps are the same, in the same order, as the second half of
 * RegisterViewModel_Factory.get(), but this class never creates a view model, so it suits
 * instances built through the factory's newInstance or by other means.
 */
package com.veltelix.onboarding_feature.ui.auth.register;

import com.veltelix.analytics_domain.analytics.base.login.SignUpAnalytics;
import com.veltelix.onboarding_feature.navigation.AuthNavigator;
import com.veltelix.onboarding_feature.navigation.OnboardingNavigator;
import com.veltelix.onboarding_feature.ui.auth.BaseAuthViewModel_MembersInjector;
import com.veltelix.parent_domain.usecase.WebhookRegisterUseCase;
import com.veltelix.preference_domain.common.usecase.GetDeviceTypeUseCase;
import com.veltelix.preference_domain.common.usecase.SaveDeviceTypeUseCase;
import com.veltelix.preference_domain.parent.usecase.auth.SaveIsSocialAuthUseCase;
import com.veltelix.preference_domain.parent.usecase.auth.SaveParentAuthorizedUseCase;
import com.veltelix.preference_domain.remoteconfig.usecase.GetAcquisitionSettingsConfigUseCase;
import com.veltelix.preference_domain.remoteconfig.usecase.GetOnboardingSettingsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterViewModel_MembersInjector implements MembersInjector<RegisterViewModel> {
  /**
   * One provider per member, listed in the order injectMembers uses them. None of
   * RegisterViewModel's constructor dependencies appear here.
   */
  private final Provider<SignUpAnalytics> signUpAnalyticsProvider;

  private final Provider<SaveDeviceTypeUseCase> saveDeviceTypeUseCaseProvider;

  private final Provider<SaveParentAuthorizedUseCase> saveParentAuthorizedUseCaseProvider;

  private final Provider<SaveIsSocialAuthUseCase> saveIsSocialAuthUseCaseProvider;

  private final Provider<WebhookRegisterUseCase> webhookRegisterUseCaseProvider;

  private final Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider;

  private final Provider<GetOnboardingSettingsUseCase> getOnboardingSettingsUseCaseProvider;

  private final Provider<GetDeviceTypeUseCase> getDeviceTypeUseCaseProvider;

  private final Provider<AuthNavigator> authNavigatorProvider;

  private final Provider<OnboardingNavigator> onboardingNavigatorProvider;

  /**
   * Stores the ten providers without calling them. Arguments are matched by position, so their
   * order has to match create and the field list.
   */
  public RegisterViewModel_MembersInjector(Provider<SignUpAnalytics> signUpAnalyticsProvider,
      Provider<SaveDeviceTypeUseCase> saveDeviceTypeUseCaseProvider,
      Provider<SaveParentAuthorizedUseCase> saveParentAuthorizedUseCaseProvider,
      Provider<SaveIsSocialAuthUseCase> saveIsSocialAuthUseCaseProvider,
      Provider<WebhookRegisterUseCase> webhookRegisterUseCaseProvider,
      Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider,
      Provider<GetOnboardingSettingsUseCase> getOnboardingSettingsUseCaseProvider,
      Provider<GetDeviceTypeUseCase> getDeviceTypeUseCaseProvider,
      Provider<AuthNavigator> authNavigatorProvider,
      Provider<OnboardingNavigator> onboardingNavigatorProvider) {
    this.signUpAnalyticsProvider = signUpAnalyticsProvider;
    this.saveDeviceTypeUseCaseProvider = saveDeviceTypeUseCaseProvider;
    this.saveParentAuthorizedUseCaseProvider = saveParentAuthorizedUseCaseProvider;
    this.saveIsSocialAuthUseCaseProvider = saveIsSocialAuthUseCaseProvider;
    this.webhookRegisterUseCaseProvider = webhookRegisterUseCaseProvider;
    this.acquisitionSettingsConfigUseCaseProvider = acquisitionSettingsConfigUseCaseProvider;
    this.getOnboardingSettingsUseCaseProvider = getOnboardingSettingsUseCaseProvider;
    this.getDeviceTypeUseCaseProvider = getDeviceTypeUseCaseProvider;
    this.authNavigatorProvider = authNavigatorProvider;
    this.onboardingNavigatorProvider = onboardingNavigatorProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers. Each call makes a new injector over the given providers.
   */
  public static MembersInjector<RegisterViewModel> create(
      Provider<SignUpAnalytics> signUpAnalyticsProvider,
      Provider<SaveDeviceTypeUseCase> saveDeviceTypeUseCaseProvider,
      Provider<SaveParentAuthorizedUseCase> saveParentAuthorizedUseCaseProvider,
      Provider<SaveIsSocialAuthUseCase> saveIsSocialAuthUseCaseProvider,
      Provider<WebhookRegisterUseCase> webhookRegisterUseCaseProvider,
      Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider,
      Provider<GetOnboardingSettingsUseCase> getOnboardingSettingsUseCaseProvider,
      Provider<GetDeviceTypeUseCase> getDeviceTypeUseCaseProvider,
      Provider<AuthNavigator> authNavigatorProvider,
      Provider<OnboardingNavigator> onboardingNavigatorProvider) {
    return new RegisterViewModel_MembersInjector(signUpAnalyticsProvider, saveDeviceTypeUseCaseProvider, saveParentAuthorizedUseCaseProvider, saveIsSocialAuthUseCaseProvider, webhookRegisterUseCaseProvider, acquisitionSettingsConfigUseCaseProvider, getOnboardingSettingsUseCaseProvider, getDeviceTypeUseCaseProvider, authNavigatorProvider, onboardingNavigatorProvider);
  }

  /**
   * Each call asks all ten providers again and hands the fresh values to the setters, so injecting
   * the same instance twice repeats all ten steps with whatever the providers return at that
   * moment.
   */
  @Override
  public void injectMembers(RegisterViewModel instance) {
    // Values are requested one at a time, in this order. If a provider or setter throws, the calls
    // after it are not reached, and the instance keeps only the members set before that point.
    BaseAuthViewModel_MembersInjector.injectSignUpAnalytics(instance, signUpAnalyticsProvider.get());
    BaseAuthViewModel_MembersInjector.injectSaveDeviceTypeUseCase(instance, saveDeviceTypeUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectSaveParentAuthorizedUseCase(instance, saveParentAuthorizedUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectSaveIsSocialAuthUseCase(instance, saveIsSocialAuthUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectWebhookRegisterUseCase(instance, webhookRegisterUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectAcquisitionSettingsConfigUseCase(instance, acquisitionSettingsConfigUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectGetOnboardingSettingsUseCase(instance, getOnboardingSettingsUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectGetDeviceTypeUseCase(instance, getDeviceTypeUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectAuthNavigator(instance, authNavigatorProvider.get());
    BaseAuthViewModel_MembersInjector.injectOnboardingNavigator(instance, onboardingNavigatorProvider.get());
  }
}
