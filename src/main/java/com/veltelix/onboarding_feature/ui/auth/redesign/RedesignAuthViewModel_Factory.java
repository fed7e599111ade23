/*
 * Builds RedesignAuthViewModel objects for Dagger by holding fifteen javax.inject Providers and
 * resolving them on each get(). The first five feed the view model's constructor through
 * newInstance. The other ten are passed into the new object afterwards through the static setters
 * of BaseAuthViewModel_MembersInjector. The static create method wraps fifteen providers in a
 * factory and forwards them in the same positional order. Construction has to finish before any
 * setter runs, because each setter needs the object the constructor returned.
 */
package com.veltelix.onboarding_feature.ui.auth.redesign;

import com.veltelix.analytics_domain.analytics.base.login.LogInAnalytics;
import com.veltelix.analytics_domain.analytics.base.login.RedesignAuthAnalytics;
import com.veltelix.analytics_domain.analytics.base.login.SignUpAnalytics;
import com.veltelix.analytics_domain.analytics.base.onboarding.OnboardingAnalytics;
import com.veltelix.onboarding_feature.navigation.AuthNavigator;
import com.veltelix.onboarding_feature.navigation.OnboardingNavigator;
import com.veltelix.onboarding_feature.ui.auth.BaseAuthViewModel_MembersInjector;
import com.veltelix.parent_domain.usecase.WebhookRegisterUseCase;
import com.veltelix.parent_domain.usecase.auth.SocialAuthUseCase;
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
 * The only state is the final providers, set once in the constructor, so one factory can serve any
 * number of get() calls, and each call makes a separate view model through new.
 */
public final class RedesignAuthViewModel_Factory implements Factory<RedesignAuthViewModel> {
  /**
   * The providers from here through isFromKoreaUseCaseProvider supply constructor arguments, and
   * their order matches the parameter list of newInstance.
   */
  private final Provider<SocialAuthUseCase> socialAuthUseCaseProvider;

  private final Provider<RedesignAuthAnalytics> redesignAuthAnalyticsProvider;

  private final Provider<LogInAnalytics> logInAnalyticsProvider;

  private final Provider<OnboardingAnalytics> onboardingAnalyticsProvider;

  private final Provider<IsFromKoreaUseCase> isFromKoreaUseCaseProvider;

  /**
   * The ten providers from here to the end supply values set after construction. They are the same
   * set, in the same order, that RedesignAuthViewModel_MembersInjector uses, so a dependency added
   * or removed here needs the same change there.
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
   * Stores each provider without calling it or checking it for null. A null provider only fails,
   * with a NullPointerException, when get() reaches it.
   */
  public RedesignAuthViewModel_Factory(Provider<SocialAuthUseCase> socialAuthUseCaseProvider,
      Provider<RedesignAuthAnalytics> redesignAuthAnalyticsProvider,
      Provider<LogInAnalytics> logInAnalyticsProvider,
      Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
      Provider<IsFromKoreaUseCase> isFromKoreaUseCaseProvider,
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
    this.socialAuthUseCaseProvider = socialAuthUseCaseProvider;
    this.redesignAuthAnalyticsProvider = redesignAuthAnalyticsProvider;
    this.logInAnalyticsProvider = logInAnalyticsProvider;
    this.onboardingAnalyticsProvider = onboardingAnalyticsProvider;
    this.isFromKoreaUseCaseProvider = isFromKoreaUseCaseProvider;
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

  @Override
  public RedesignAuthViewModel get() {
    // The five constructor dependencies are resolved left to right, and the view model is built
    // before any member provider is touched.
    RedesignAuthViewModel instance = newInstance(socialAuthUseCaseProvider.get(), redesignAuthAnalyticsProvider.get(), logInAnalyticsProvider.get(), onboardingAnalyticsProvider.get(), isFromKoreaUseCaseProvider.get());
    // The ten setters from here fill the members the constructor does not take. If any provider or
    // setter throws, the exception propagates and the local instance is never returned.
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
    // The returned object has all fifteen dependencies supplied, five through the constructor and
    // ten through the setters above.
    return instance;
  }

  /**
   * Does no work beyond handing the providers, in the same order, to the constructor, so a new
   * dependency must be added to both parameter lists in matching positions.
   */
  public static RedesignAuthViewModel_Factory create(
      Provider<SocialAuthUseCase> socialAuthUseCaseProvider,
      Provider<RedesignAuthAnalytics> redesignAuthAnalyticsProvider,
      Provider<LogInAnalytics> logInAnalyticsProvider,
      Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
      Provider<IsFromKoreaUseCase> isFromKoreaUseCaseProvider,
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
    return new RedesignAuthViewModel_Factory(socialAuthUseCaseProvider, redesignAuthAnalyticsProvider, logInAnalyticsProvider, onboardingAnalyticsProvider, isFromKoreaUseCaseProvider, signUpAnalyticsProvider, saveDeviceTypeUseCaseProvider, saveParentAuthorizedUseCaseProvider, saveIsSocialAuthUseCaseProvider, webhookRegisterUseCaseProvider, acquisitionSettingsConfigUseCaseProvider, getOnboardingSettingsUseCaseProvider, getDeviceTypeUseCaseProvider, authNavigatorProvider, onboardingNavigatorProvider);
  }

  /**
   * Builds the view model from already resolved values and runs no member setters. The ten members
   * handled in get() stay unset unless the caller applies them, for example through
   * RedesignAuthViewModel_MembersInjector.
   */
  public static RedesignAuthViewModel newInstance(SocialAuthUseCase socialAuthUseCase,
      RedesignAuthAnalytics redesignAuthAnalytics, LogInAnalytics logInAnalytics,
      OnboardingAnalytics onboardingAnalytics, IsFromKoreaUseCase isFromKoreaUseCase) {
    return new RedesignAuthViewModel(socialAuthUseCase, redesignAuthAnalytics, logInAnalytics, onboardingAnalytics, isFromKoreaUseCase);
  }
}
