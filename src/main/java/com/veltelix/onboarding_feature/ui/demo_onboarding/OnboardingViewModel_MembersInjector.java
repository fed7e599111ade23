/*
 * Fills two dependencies into an already built OnboardingViewModel: a
 * GetAcquisitionSettingsConfigUseCase and an OnboardingNavigator. The two providers are held from
 * construction onward. Each injectMembers call takes one value from each and passes it to the
 * static setters of BaseOnboardingViewModel_MembersInjector, which write fields declared on the
 * base view model.
 */
package com.veltelix.onboarding_feature.ui.demo_onboarding;

import com.veltelix.onboarding_feature.navigation.OnboardingNavigator;
import com.veltelix.onboarding_feature.ui.onboarding.base.BaseOnboardingViewModel_MembersInjector;
import com.veltelix.preference_domain.remoteconfig.usecase.GetAcquisitionSettingsConfigUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingViewModel_MembersInjector implements MembersInjector<OnboardingViewModel> {
  /**
   * get is called on this once per injectMembers call; whether repeated calls return the same
   * object depends on how the provider is bound.
   */
  private final Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider;

  private final Provider<OnboardingNavigator> onboardingNavigatorProvider;

  public OnboardingViewModel_MembersInjector(
      Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider,
      Provider<OnboardingNavigator> onboardingNavigatorProvider) {
    this.acquisitionSettingsConfigUseCaseProvider = acquisitionSettingsConfigUseCaseProvider;
    this.onboardingNavigatorProvider = onboardingNavigatorProvider;
  }

  public static MembersInjector<OnboardingViewModel> create(
      Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider,
      Provider<OnboardingNavigator> onboardingNavigatorProvider) {
    return new OnboardingViewModel_MembersInjector(acquisitionSettingsConfigUseCaseProvider, onboardingNavigatorProvider);
  }

  @Override
  public void injectMembers(OnboardingViewModel instance) {
    BaseOnboardingViewModel_MembersInjector.injectAcquisitionSettingsConfigUseCase(instance, acquisitionSettingsConfigUseCaseProvider.get());
    BaseOnboardingViewModel_MembersInjector.injectOnboardingNavigator(instance, onboardingNavigatorProvider.get());
  }
}
