/*
 * Supplies the ten post-construction dependencies of an existing RedesignAuthViewModel. The
 * providers are captured once, by the constructor or the static create method. On each call,
 * injectMembers resolves every provider and hands the value to the matching static setter of
 * BaseAuthViewModel_MembersInjector. The same ten setters run in the same order inside
 * RedesignAuthViewModel_Factory.get(), so a change to one list needs the same change to the other.
 */
package com.veltelix.onboarding_feature.ui.auth.redesign;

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

/**
 * Never constructs the view model and only writes members onto an instance the caller already
 * holds, so the five constructor dependencies have no providers here.
 */
public final class RedesignAuthViewModel_MembersInjector implements MembersInjector<RedesignAuthViewModel> {
  /**
   * Each field below pairs with exactly one setter call in injectMembers, and the fields keep the
   * order of those calls.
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
   * Stores the providers as given, with no null checks and no calls to get(). No value is read
   * until injectMembers runs, so a null provider only surfaces then, as a NullPointerException.
   */
  public RedesignAuthViewModel_MembersInjector(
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
   * injectMembers. Each call creates a new injector over the given providers.
   */
  public static MembersInjector<RedesignAuthViewModel> create(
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
    // Arguments are positional and follow the constructor's parameter order exactly.
    return new RedesignAuthViewModel_MembersInjector(signUpAnalyticsProvider, saveDeviceTypeUseCaseProvider, saveParentAuthorizedUseCaseProvider, saveIsSocialAuthUseCaseProvider, webhookRegisterUseCaseProvider, acquisitionSettingsConfigUseCaseProvider, getOnboardingSettingsUseCaseProvider, getDeviceTypeUseCaseProvider, authNavigatorProvider, onboardingNavigatorProvider);
  }

  @Override
  public void injectMembers(RedesignAuthViewModel instance) {
    // If a provider or setter throws partway, the earlier setters have already been called on the
    // instance, the later ones are skipped, and the exception reaches the caller.
    BaseAuthViewModel_MembersInjector.injectSignUpAnalytics(instance, signUpAnalyticsProvider.get());
    BaseAuthViewModel_MembersInjector.injectSaveDeviceTypeUseCase(instance, saveDeviceTypeUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectSaveParentAuthorizedUseCase(instance, saveParentAuthorizedUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectSaveIsSocialAuthUseCase(instance, saveIsSocialAuthUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectWebhookRegisterUseCase(instance, webhookRegisterUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectAcquisitionSettingsConfigUseCase(instance, acquisitionSettingsConfigUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectGetOnboardingSettingsUseCase(instance, getOnboardingSettingsUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectGetDeviceTypeUseCase(instance, getDeviceTypeUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectAuthNavigator(instance, authNavigatorProvider.get());
    // Both navigators are passed in last, after the analytics and every use-case member.
    BaseAuthViewModel_MembersInjector.injectOnboardingNavigator(instance, onboardingNavigatorProvider.get());
  }
}
