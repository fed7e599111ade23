/*
 * Builds RegisterViewModel objects for Dagger through its Factory interface, in two stages. Each
 * get() first calls the static newInstance with thirteen values drawn from providers. It then
 * passes ten more provider values to the static setters on BaseAuthViewModel_MembersInjector. The
 * twenty-three providers are supplied once, through the public constructor or the static create,
 * and are kept in final fields; none is read until get() runs. newInstance can also be called on
 * its own, which yields a view model with only its constructor arguments set.
 */
package com.veltelix.onboarding_feature.ui.auth.register;

import com.veltelix.analytics_domain.analytics.base.korean.KoreanAnalytics;
import com.veltelix.analytics_domain.analytics.base.login.SignUpAnalytics;
import com.veltelix.analytics_domain.analytics.base.onboarding.OnboardingAnalytics;
import com.veltelix.common_feature.util.validator.EmailValidator;
import com.veltelix.onboarding_feature.navigation.AuthNavigator;
import com.veltelix.onboarding_feature.navigation.OnboardingNavigator;
import com.veltelix.onboarding_feature.ui.auth.BaseAuthViewModel_MembersInjector;
import com.veltelix.parent_domain.usecase.WebhookRegisterUseCase;
import com.veltelix.parent_domain.usecase.auth.RegisterUseCase;
import com.veltelix.parent_domain.usecase.auth.SocialAuthUseCase;
import com.veltelix.parent_domain.usecase.auth.validation.ValidatePasswordKoreaUseCase;
import com.veltelix.parent_domain.usecase.auth.validation.ValidatePasswordLengthUseCase;
import com.veltelix.parent_domain.usecase.auth.validation.ValidatePasswordLowercaseUseCase;
import com.veltelix.parent_domain.usecase.auth.validation.ValidatePasswordNumberUseCase;
import com.veltelix.parent_domain.usecase.auth.validation.ValidatePasswordSpecialCharUseCase;
import com.veltelix.parent_domain.usecase.auth.validation.ValidatePasswordUppercaseUseCase;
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
 * Holds no state besides the provider fields, so one factory can serve any number of get() calls,
 * and it keeps no reference to the view models it returns.
 */
public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  /**
   * The providers from here through onboardingAnalyticsProvider feed the thirteen constructor
   * arguments, in the same order that newInstance declares its parameters.
   */
  private final Provider<RegisterUseCase> registerUseCaseProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<ValidatePasswordUseCase> validatePasswordUseCaseProvider;

  private final Provider<SocialAuthUseCase> socialAuthUseCaseProvider;

  private final Provider<ValidatePasswordKoreaUseCase> validatePasswordKoreaUseCaseProvider;

  private final Provider<ValidatePasswordLengthUseCase> validatePasswordLengthUseCaseProvider;

  private final Provider<ValidatePasswordSpecialCharUseCase> validatePasswordSpecialCharUseCaseProvider;

  private final Provider<ValidatePasswordLowercaseUseCase> validatePasswordLowercaseUseCaseProvider;

  private final Provider<ValidatePasswordNumberUseCase> validatePasswordNumberUseCaseProvider;

  private final Provider<ValidatePasswordUppercaseUseCase> validatePasswordUppercaseUseCaseProvider;

  private final Provider<IsFromKoreaUseCase> isFromKoreaUseCaseProvider;

  private final Provider<KoreanAnalytics> koreanAnalyticsProvider;

  private final Provider<OnboardingAnalytics> onboardingAnalyticsProvider;

  /**
   * The providers from here to the end of the field list are never passed to the constructor.
   * get() reads them only after the instance exists, to hand them to the base-class setters.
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
   * Only stores the references and asks no provider for a value, so building the factory creates
   * no dependencies. Arguments are matched by position, so this parameter order has to stay
   * aligned with create and with the calls in get().
   */
  public RegisterViewModel_Factory(Provider<RegisterUseCase> registerUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<ValidatePasswordUseCase> validatePasswordUseCaseProvider,
      Provider<SocialAuthUseCase> socialAuthUseCaseProvider,
      Provider<ValidatePasswordKoreaUseCase> validatePasswordKoreaUseCaseProvider,
      Provider<ValidatePasswordLengthUseCase> validatePasswordLengthUseCaseProvider,
      Provider<ValidatePasswordSpecialCharUseCase> validatePasswordSpecialCharUseCaseProvider,
      Provider<ValidatePasswordLowercaseUseCase> validatePasswordLowercaseUseCaseProvider,
      Provider<ValidatePasswordNumberUseCase> validatePasswordNumberUseCaseProvider,
      Provider<ValidatePasswordUppercaseUseCase> validatePasswordUppercaseUseCaseProvider,
      Provider<IsFromKoreaUseCase> isFromKoreaUseCaseProvider,
      Provider<KoreanAnalytics> koreanAnalyticsProvider,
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
    // Every field is final and assigned exactly once, so the same provider set is used for every
    // view model this factory returns.
    this.registerUseCaseProvider = registerUseCaseProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    this.validatePasswordUseCaseProvider = validatePasswordUseCaseProvider;
    this.socialAuthUseCaseProvider = socialAuthUseCaseProvider;
    this.validatePasswordKoreaUseCaseProvider = validatePasswordKoreaUseCaseProvider;
    this.validatePasswordLengthUseCaseProvider = validatePasswordLengthUseCaseProvider;
    this.validatePasswordSpecialCharUseCaseProvider = validatePasswordSpecialCharUseCaseProvider;
    this.validatePasswordLowercaseUseCaseProvider = validatePasswordLowercaseUseCaseProvider;
    this.validatePasswordNumberUseCaseProvider = validatePasswordNumberUseCaseProvider;
    this.validatePasswordUppercaseUseCaseProvider = validatePasswordUppercaseUseCaseProvider;
    this.isFromKoreaUseCaseProvider = isFromKoreaUseCaseProvider;
    this.koreanAnalyticsProvider = koreanAnalyticsProvider;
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
   * Returns a new RegisterViewModel on every call, because newInstance always uses new. Whether
   * the dependencies inside it are shared with earlier calls depends on what each Provider
   * returns, not on this class.
   */
  @Override
  public RegisterViewModel get() {
    // Java evaluates arguments left to right, so the thirteen providers are asked for values in
    // field order, from registerUseCaseProvider to onboardingAnalyticsProvider, before the
    // constructor runs. If any of those get() calls throws, no view model is created and the
    // providers after it are not called.
    RegisterViewModel instance = newInstance(registerUseCaseProvider.get(), emailValidatorProvider.get(), validatePasswordUseCaseProvider.get(), socialAuthUseCaseProvider.get(), validatePasswordKoreaUseCaseProvider.get(), validatePasswordLengthUseCaseProvider.get(), validatePasswordSpecialCharUseCaseProvider.get(), validatePasswordLowercaseUseCaseProvider.get(), validatePasswordNumberUseCaseProvider.get(), validatePasswordUppercaseUseCaseProvider.get(), isFromKoreaUseCaseProvider.get(), koreanAnalyticsProvider.get(), onboardingAnalyticsProvider.get());
    // Member values arrive only after the constructor has returned, so code that runs during
    // construction runs before signUpAnalytics and the nine values after it are handed over. The
    // same ten calls, in the same order, appear in injectMembers of
    // RegisterViewModel_MembersInjector, so a change to one list leaves the other behind unless
    // both are edited.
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
    // The instance is returned only after all ten members are set, so a caller of get() never
    // receives a partly injected view model; if a setter call throws, the instance is simply not
    // returned.
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor. It takes the same twenty-three providers in
   * the same order and adds nothing, so each call yields a separate factory holding those
   * references.
   */
  public static RegisterViewModel_Factory create(Provider<RegisterUseCase> registerUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<ValidatePasswordUseCase> validatePasswordUseCaseProvider,
      Provider<SocialAuthUseCase> socialAuthUseCaseProvider,
      Provider<ValidatePasswordKoreaUseCase> validatePasswordKoreaUseCaseProvider,
      Provider<ValidatePasswordLengthUseCase> validatePasswordLengthUseCaseProvider,
      Provider<ValidatePasswordSpecialCharUseCase> validatePasswordSpecialCharUseCaseProvider,
      Provider<ValidatePasswordLowercaseUseCase> validatePasswordLowercaseUseCaseProvider,
      Provider<ValidatePasswordNumberUseCase> validatePasswordNumberUseCaseProvider,
      Provider<ValidatePasswordUppercaseUseCase> validatePasswordUppercaseUseCaseProvider,
      Provider<IsFromKoreaUseCase> isFromKoreaUseCaseProvider,
      Provider<KoreanAnalytics> koreanAnalyticsProvider,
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
    return new RegisterViewModel_Factory(registerUseCaseProvider, emailValidatorProvider, validatePasswordUseCaseProvider, socialAuthUseCaseProvider, validatePasswordKoreaUseCaseProvider, validatePasswordLengthUseCaseProvider, validatePasswordSpecialCharUseCaseProvider, validatePasswordLowercaseUseCaseProvider, validatePasswordNumberUseCaseProvider, validatePasswordUppercaseUseCaseProvider, isFromKoreaUseCaseProvider, koreanAnalyticsProvider, onboardingAnalyticsProvider, signUpAnalyticsProvider, saveDeviceTypeUseCaseProvider, saveParentAuthorizedUseCaseProvider, saveIsSocialAuthUseCaseProvider, webhookRegisterUseCaseProvider, acquisitionSettingsConfigUseCaseProvider, getOnboardingSettingsUseCaseProvider, getDeviceTypeUseCaseProvider, authNavigatorProvider, onboardingNavigatorProvider);
  }

  /**
   * Builds the view model from values that are already resolved and touches none of the ten
   * base-class members. A caller that uses this directly, instead of get(), gets an instance whose
   * members stay unset until something such as RegisterViewModel_MembersInjector.injectMembers
   * fills them.
   */
  public static RegisterViewModel newInstance(RegisterUseCase registerUseCase,
      EmailValidator emailValidator, ValidatePasswordUseCase validatePasswordUseCase,
      SocialAuthUseCase socialAuthUseCase,
      ValidatePasswordKoreaUseCase validatePasswordKoreaUseCase,
      ValidatePasswordLengthUseCase validatePasswordLengthUseCase,
      ValidatePasswordSpecialCharUseCase validatePasswordSpecialCharUseCase,
      ValidatePasswordLowercaseUseCase validatePasswordLowercaseUseCase,
      ValidatePasswordNumberUseCase validatePasswordNumberUseCase,
      ValidatePasswordUppercaseUseCase validatePasswordUppercaseUseCase,
      IsFromKoreaUseCase isFromKoreaUseCase, KoreanAnalytics koreanAnalytics,
      OnboardingAnalytics onboardingAnalytics) {
    return new RegisterViewModel(registerUseCase, emailValidator, validatePasswordUseCase, socialAuthUseCase, validatePasswordKoreaUseCase, validatePasswordLengthUseCase, validatePasswordSpecialCharUseCase, validatePasswordLowercaseUseCase, validatePasswordNumberUseCase, validatePasswordUppercaseUseCase, isFromKoreaUseCase, koreanAnalytics, onboardingAnalytics);
  }
}
