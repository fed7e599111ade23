/*
 * Supplies the ten base-class dependencies to a LoginViewModel that already exists, without
 * constructing one. It keeps one provider per dependency, and each injectMembers call fetches a
 * value from every provider and passes it, with the instance, to the matching static setter on
 * BaseAuthViewModel_MembersInjector. The sequence of setters is the same one
 * LoginViewModel_Factory.get() follows after construction, so both routes leave an instance with
 * the same member values assigned.
 */
package com.veltelix.onboarding_feature.ui.auth.login;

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
 * Implements dagger.MembersInjector, so it can be used wherever Dagger needs to fill in the
 * members of a LoginViewModel built elsewhere; the seven constructor dependencies are not handled
 * here.
 */
public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  /**
   * The ten providers below correspond one-for-one to the ten member providers of
   * LoginViewModel_Factory, starting from signUpAnalyticsProvider.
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
   * Stores the providers without calling them, so values are obtained per injectMembers call; a
   * null provider is accepted here and fails only when injectMembers dereferences it.
   */
  public LoginViewModel_MembersInjector(Provider<SignUpAnalytics> signUpAnalyticsProvider,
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
   * Returns the interface type rather than the concrete class, so callers depend only on
   * injectMembers; the providers are forwarded unchanged in constructor order.
   */
  public static MembersInjector<LoginViewModel> create(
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
    return new LoginViewModel_MembersInjector(signUpAnalyticsProvider, saveDeviceTypeUseCaseProvider, saveParentAuthorizedUseCaseProvider, saveIsSocialAuthUseCaseProvider, webhookRegisterUseCaseProvider, acquisitionSettingsConfigUseCaseProvider, getOnboardingSettingsUseCaseProvider, getDeviceTypeUseCaseProvider, authNavigatorProvider, onboardingNavigatorProvider);
  }

  /**
   * Can be applied to the same instance more than once; each call fetches fresh values from the
   * providers and passes them to the setters again, so what the instance ends up holding depends
   * on what the providers return on that call.
   */
  @Override
  public void injectMembers(LoginViewModel instance) {
    // Each provider is asked for exactly one value per call, in the listed order, so a provider
    // with side effects sees the same call pattern as during LoginViewModel_Factory.get().
    BaseAuthViewModel_MembersInjector.injectSignUpAnalytics(instance, signUpAnalyticsProvider.get());
    BaseAuthViewModel_MembersInjector.injectSaveDeviceTypeUseCase(instance, saveDeviceTypeUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectSaveParentAuthorizedUseCase(instance, saveParentAuthorizedUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectSaveIsSocialAuthUseCase(instance, saveIsSocialAuthUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectWebhookRegisterUseCase(instance, webhookRegisterUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectAcquisitionSettingsConfigUseCase(instance, acquisitionSettingsConfigUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectGetOnboardingSettingsUseCase(instance, getOnboardingSettingsUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectGetDeviceTypeUseCase(instance, getDeviceTypeUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectAuthNavigator(instance, authNavigatorProvider.get());
    // If any earlier provider throws, this last setter is never reached and the instance keeps
    // whatever the preceding setters already assigned; nothing is rolled back.
    BaseAuthViewModel_MembersInjector.injectOnboardingNavigator(instance, onboardingNavigatorProvider.get());
  }
}
