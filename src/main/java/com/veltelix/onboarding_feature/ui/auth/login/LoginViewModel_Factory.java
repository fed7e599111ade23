/*
 * Builds LoginViewModel objects for Dagger in two phases: seven dependencies go through the
 * LoginViewModel constructor, then ten more are set on the new object through the static methods
 * of BaseAuthViewModel_MembersInjector. The factory holds one javax.inject.Provider per dependency
 * and calls each provider's get() only inside get(), so dependencies are resolved per request
 * rather than when the factory is built. create() is the static way to build the factory, and
 * newInstance() performs just the constructor phase.
 */
package com.veltelix.onboarding_feature.ui.auth.login;

import com.veltelix.analytics_domain.analytics.base.login.LogInAnalytics;
import com.veltelix.analytics_domain.analytics.base.login.SignUpAnalytics;
import com.veltelix.analytics_domain.analytics.base.onboarding.OnboardingAnalytics;
import com.veltelix.common_feature.util.validator.EmailValidator;
import com.veltelix.onboarding_feature.navigation.AuthNavigator;
import com.veltelix.onboarding_feature.navigation.OnboardingNavigator;
import com.veltelix.onboarding_feature.ui.auth.BaseAuthViewModel_MembersInjector;
import com.veltelix.parent_domain.usecase.WebhookRegisterUseCase;
import com.veltelix.parent_domain.usecase.auth.LoginUseCase;
import com.veltelix.parent_domain.usecase.auth.SocialAuthUseCase;
import com.veltelix.parent_domain.usecase.auth.validation.ValidatePasswordUseCase;
import com.veltelix.preference_domain.common.usecase.GetDeviceTypeUseCase;
import com.veltelix.preference_domain.common.usecase.IsFromKoreaUseCase;
import com.veltelix.preference_domain.common.usecase.SaveDeviceTypeUseCase;
import com.veltelix.preference_domain.parent.usecase.auth.SaveIsSocialAuthUseCase;
import com.veltelix.preference_domain.parent.usecase.auth.SaveParentAuthorizedUseCase;
import com.veltelix.preference_domain.remoteconfig.usecase.GetAcquisitionSettingsConfigUseCase;
import com.veltelix.preference_domain.remoteconfig.usecase.GetOnboardingSettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() call yields a new LoginViewModel because newInstance always runs the constructor;
 * whether the dependencies handed to it are shared between instances depends only on what the
 * supplied providers return.
 */
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * The first seven providers, down to onboardingAnalyticsProvider, feed the constructor in the
   * same order as its parameters.
   */
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<ValidatePasswordUseCase> validatePasswordUseCaseProvider;

  private final Provider<SocialAuthUseCase> socialAuthUseCaseProvider;

  private final Provider<IsFromKoreaUseCase> isFromKoreaUseCaseProvider;

  private final Provider<LogInAnalytics> logInAnalyticsProvider;

  private final Provider<OnboardingAnalytics> onboardingAnalyticsProvider;

  /**
   * This provider and the nine after it are not constructor arguments; get() reads them only after
   * the instance exists and hands their values to BaseAuthViewModel_MembersInjector.
   */
  private final Provider<SignUpAnalytics> signUpAnalyticsProvider;

  private final Provider<SaveDeviceTypeUseCase> saveDeviceTypeUseCaseProvider;

  private final Provider<SaveParentAuthorizedUseCase> saveParentAuthorizedUseCaseProvider;

  private final Provider<SaveIsSocialAuthUseCase> saveIsSocialAuthUseCaseProvider;

  private final Provider<WebhookRegisterUseCase> webhookRegisterUseCaseProvider;

  /**
   * The field name drops the get prefix of its type GetAcquisitionSettingsConfigUseCase, matching
   * the setter injectAcquisitionSettingsConfigUseCase it feeds.
   */
  private final Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider;

  private final Provider<GetOnboardingSettingsUseCase> getOnboardingSettingsUseCaseProvider;

  private final Provider<GetDeviceTypeUseCase> getDeviceTypeUseCaseProvider;

  private final Provider<AuthNavigator> authNavigatorProvider;

  private final Provider<OnboardingNavigator> onboardingNavigatorProvider;

  /**
   * Only stores the seventeen providers; nothing is resolved and nulls are not checked here, so a
   * null provider surfaces as a NullPointerException on the first get() that dereferences it.
   */
  public LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<ValidatePasswordUseCase> validatePasswordUseCaseProvider,
      Provider<SocialAuthUseCase> socialAuthUseCaseProvider,
      Provider<IsFromKoreaUseCase> isFromKoreaUseCaseProvider,
      Provider<LogInAnalytics> logInAnalyticsProvider,
      Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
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
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    this.validatePasswordUseCaseProvider = validatePasswordUseCaseProvider;
    this.socialAuthUseCaseProvider = socialAuthUseCaseProvider;
    this.isFromKoreaUseCaseProvider = isFromKoreaUseCaseProvider;
    this.logInAnalyticsProvider = logInAnalyticsProvider;
    this.onboardingAnalyticsProvider = onboardingAnalyticsProvider;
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
   * dagger.internal.Factory extends Provider, so this factory can itself be passed wherever a
   * Provider<LoginViewModel> is expected, and this method is what such a caller invokes.
   */
  @Override
  public LoginViewModel get() {
    // Constructor phase: each of the seven providers is asked for a value exactly once per get(),
    // and the results are passed positionally to newInstance.
    LoginViewModel instance = newInstance(loginUseCaseProvider.get(), emailValidatorProvider.get(), validatePasswordUseCaseProvider.get(), socialAuthUseCaseProvider.get(), isFromKoreaUseCaseProvider.get(), logInAnalyticsProvider.get(), onboardingAnalyticsProvider.get());
    // Member phase, which can only run once the constructor has returned an object; each call
    // fetches one provider value and passes it with the instance to the matching static setter, in
    // the same sequence that LoginViewModel_MembersInjector uses.
    BaseAuthViewModel_MembersInjector.injectSignUpAnalytics(instance, signUpAnalyticsProvider.get());
    BaseAuthViewModel_MembersInjector.injectSaveDeviceTypeUseCase(instance, saveDeviceTypeUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectSaveParentAuthorizedUseCase(instance, saveParentAuthorizedUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectSaveIsSocialAuthUseCase(instance, saveIsSocialAuthUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectWebhookRegisterUseCase(instance, webhookRegisterUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectAcquisitionSettingsConfigUseCase(instance, acquisitionSettingsConfigUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectGetOnboardingSettingsUseCase(instance, getOnboardingSettingsUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectGetDeviceTypeUseCase(instance, getDeviceTypeUseCaseProvider.get());
    BaseAuthViewModel_MembersInjector.injectAuthNavigator(instance, authNavigatorProvider.get());
    // Navigators come last in the sequence; if any provider's get() throws before this point, the
    // exception leaves get() and the partly set instance is never returned.
    BaseAuthViewModel_MembersInjector.injectOnboardingNavigator(instance, onboardingNavigatorProvider.get());
    // The caller receives the object with all seventeen dependencies supplied.
    return instance;
  }

  /**
   * Static entry point that forwards the seventeen providers unchanged, in the same order, to the
   * constructor; like the constructor, it neither resolves nor validates them.
   */
  public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<ValidatePasswordUseCase> validatePasswordUseCaseProvider,
      Provider<SocialAuthUseCase> socialAuthUseCaseProvider,
      Provider<IsFromKoreaUseCase> isFromKoreaUseCaseProvider,
      Provider<LogInAnalytics> logInAnalyticsProvider,
      Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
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
    return new LoginViewModel_Factory(loginUseCaseProvider, emailValidatorProvider, validatePasswordUseCaseProvider, socialAuthUseCaseProvider, isFromKoreaUseCaseProvider, logInAnalyticsProvider, onboardingAnalyticsProvider, signUpAnalyticsProvider, saveDeviceTypeUseCaseProvider, saveParentAuthorizedUseCaseProvider, saveIsSocialAuthUseCaseProvider, webhookRegisterUseCaseProvider, acquisitionSettingsConfigUseCaseProvider, getOnboardingSettingsUseCaseProvider, getDeviceTypeUseCaseProvider, authNavigatorProvider, onboardingNavigatorProvider);
  }

  /**
   * Performs only the constructor phase: the returned LoginViewModel has received none of the ten
   * member dependencies, so a caller using this method alone gets an object without them unless it
   * also runs the member injection, as get() does.
   */
  public static LoginViewModel newInstance(LoginUseCase loginUseCase, EmailValidator emailValidator,
      ValidatePasswordUseCase validatePasswordUseCase, SocialAuthUseCase socialAuthUseCase,
      IsFromKoreaUseCase isFromKoreaUseCase, LogInAnalytics logInAnalytics,
      OnboardingAnalytics onboardingAnalytics) {
    // Argument order mirrors the LoginViewModel constructor; for example isFromKoreaUseCase is the
    // fifth value both here and in the call from get().
    return new LoginViewModel(loginUseCase, emailValidator, validatePasswordUseCase, socialAuthUseCase, isFromKoreaUseCase, logInAnalytics, onboardingAnalytics);
  }
}
