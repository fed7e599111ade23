/*
 * Injects the acquisition settings use case and the onboarding navigator into a
 * DefaultOnboardingViewModel after it has been constructed. It keeps one provider per dependency.
 * On injectMembers it takes a value from each and passes it to the static setters in
 * BaseOnboardingViewModel_MembersInjector, because both fields belong to the base view model
 * rather than to this subclass.
 */
package com.veltelix.onboarding_feature.ui.onboarding.def;

import com.veltelix.onboarding_feature.navigation.OnboardingNavigator;
import com.veltelix.onboarding_feature.ui.onboarding.base.BaseOnboardingViewModel_MembersInjector;
import com.veltelix.preference_domain.remoteconfig.usecase.GetAcquisitionSettingsConfigUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultOnboardingViewModel_MembersInjector implements MembersInjector<DefaultOnboardingViewModel> {
  private final Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider;

  private final Provider<OnboardingNavigator> onboardingNavigatorProvider;

  public DefaultOnboardingViewModel_MembersInjector(
      Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider,
      Provider<OnboardingNavigator> onboardingNavigatorProvider) {
    this.acquisitionSettingsConfigUseCaseProvider = acquisitionSettingsConfigUseCaseProvider;
    this.onboardingNavigatorProvider = onboardingNavigatorProvider;
  }

  /**
   * Equivalent to the constructor; the providers are stored here and not queried until
   * injectMembers runs.
   */
  public static MembersInjector<DefaultOnboardingViewModel> create(
      Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider,
      Provider<OnboardingNavigator> onboardingNavigatorProvider) {
    return new DefaultOnboardingViewModel_MembersInjector(acquisitionSettingsConfigUseCaseProvider, onboardingNavigatorProvider);
  }

  @Override
  public void injectMembers(DefaultOnboardingViewModel instance) {
    BaseOnboardingViewModel_MembersInjector.injectAcquisitionSettingsConfigUseCase(instance, acquisitionSettingsConfigUseCaseProvider.get());
    BaseOnboardingViewModel_MembersInjector.injectOnboardingNavigator(instance, onboardingNavigatorProvider.get());
  }
}
