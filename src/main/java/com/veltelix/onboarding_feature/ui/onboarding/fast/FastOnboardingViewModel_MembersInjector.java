/*
 * Completes a FastOnboardingViewModel by setting the two dependencies it inherits: the acquisition
 * settings use case and the onboarding navigator. The injector holds a provider for each. Each
 * injectMembers call takes a value from both and hands them to the shared static setters of
 * BaseOnboardingViewModel_MembersInjector, so the field names are defined in one place for all
 * onboarding variants shown.
 */
package com.veltelix.onboarding_feature.ui.onboarding.fast;

import com.veltelix.onboarding_feature.navigation.OnboardingNavigator;
import com.veltelix.onboarding_feature.ui.onboarding.base.BaseOnboardingViewModel_MembersInjector;
import com.veltelix.preference_domain.remoteconfig.usecase.GetAcquisitionSettingsConfigUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FastOnboardingViewModel_MembersInjector implements MembersInjector<FastOnboardingViewModel> {
  private final Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider;

  private final Provider<OnboardingNavigator> onboardingNavigatorProvider;

  public FastOnboardingViewModel_MembersInjector(
      Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider,
      Provider<OnboardingNavigator> onboardingNavigatorProvider) {
    this.acquisitionSettingsConfigUseCaseProvider = acquisitionSettingsConfigUseCaseProvider;
    this.onboardingNavigatorProvider = onboardingNavigatorProvider;
  }

  /**
   * Builds an injector around the given providers; no value is requested until injectMembers.
   */
  public static MembersInjector<FastOnboardingViewModel> create(
      Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider,
      Provider<OnboardingNavigator> onboardingNavigatorProvider) {
    return new FastOnboardingViewModel_MembersInjector(acquisitionSettingsConfigUseCaseProvider, onboardingNavigatorProvider);
  }

  @Override
  public void injectMembers(FastOnboardingViewModel instance) {
    BaseOnboardingViewModel_MembersInjector.injectAcquisitionSettingsConfigUseCase(instance, acquisitionSettingsConfigUseCaseProvider.get());
    BaseOnboardingViewModel_MembersInjector.injectOnboardingNavigator(instance, onboardingNavigatorProvider.get());
  }
}
