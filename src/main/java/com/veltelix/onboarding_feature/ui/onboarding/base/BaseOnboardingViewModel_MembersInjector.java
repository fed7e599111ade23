/*
 * Sets the two dependency fields of BaseOnboardingViewModel, the acquisition settings use case and
 * the navigator, by direct assignment. An instance built through create or the constructor pulls
 * values from its providers in injectMembers. The two public static setters are also called by the
 * injectors of every subclass in this document, so the field writes for the whole family happen
 * only here.
 */
package com.veltelix.onboarding_feature.ui.onboarding.base;

import com.veltelix.onboarding_feature.navigation.OnboardingNavigator;
import com.veltelix.preference_domain.remoteconfig.usecase.GetAcquisitionSettingsConfigUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseOnboardingViewModel_MembersInjector implements MembersInjector<BaseOnboardingViewModel> {
  private final Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider;

  private final Provider<OnboardingNavigator> onboardingNavigatorProvider;

  public BaseOnboardingViewModel_MembersInjector(
      Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider,
      Provider<OnboardingNavigator> onboardingNavigatorProvider) {
    this.acquisitionSettingsConfigUseCaseProvider = acquisitionSettingsConfigUseCaseProvider;
    this.onboardingNavigatorProvider = onboardingNavigatorProvider;
  }

  public static MembersInjector<BaseOnboardingViewModel> create(
      Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider,
      Provider<OnboardingNavigator> onboardingNavigatorProvider) {
    return new BaseOnboardingViewModel_MembersInjector(acquisitionSettingsConfigUseCaseProvider, onboardingNavigatorProvider);
  }

  @Override
  public void injectMembers(BaseOnboardingViewModel instance) {
    // Runs the use case first, then the navigator, calling get on each provider once per call.
    injectAcquisitionSettingsConfigUseCase(instance, acquisitionSettingsConfigUseCaseProvider.get());
    injectOnboardingNavigator(instance, onboardingNavigatorProvider.get());
  }

  /**
   * Assigns straight to the field, so that field must be visible from this package. A later call
   * overwrites the earlier value, and a null argument is stored as is.
   */
  public static void injectAcquisitionSettingsConfigUseCase(
      BaseOnboardingViewModel instance,
      GetAcquisitionSettingsConfigUseCase acquisitionSettingsConfigUseCase) {
    instance.acquisitionSettingsConfigUseCase = acquisitionSettingsConfigUseCase;
  }

  /**
   * Plain assignment of the navigator field; it neither reads nor checks the use case field set by
   * the other setter.
   */
  public static void injectOnboardingNavigator(BaseOnboardingViewModel instance,
      OnboardingNavigator onboardingNavigator) {
    instance.onboardingNavigator = onboardingNavigator;
  }
}
