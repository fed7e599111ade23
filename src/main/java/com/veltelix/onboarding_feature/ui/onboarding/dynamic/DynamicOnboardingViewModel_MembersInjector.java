/*
 * Supplies a DynamicOnboardingViewModel with its acquisition settings use case and onboarding
 * navigator once the object exists. Both providers are captured at construction. injectMembers
 * then resolves one value from each and writes it through BaseOnboardingViewModel_MembersInjector.
 * The call accepts this instance as a BaseOnboardingViewModel, which is where the target fields
 * are declared.
 */
package com.veltelix.onboarding_feature.ui.onboarding.dynamic;

import com.veltelix.onboarding_feature.navigation.OnboardingNavigator;
import com.veltelix.onboarding_feature.ui.onboarding.base.BaseOnboardingViewModel_MembersInjector;
import com.veltelix.preference_domain.remoteconfig.usecase.GetAcquisitionSettingsConfigUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicOnboardingViewModel_MembersInjector implements MembersInjector<DynamicOnboardingViewModel> {
  private final Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider;

  private final Provider<OnboardingNavigator> onboardingNavigatorProvider;

  public DynamicOnboardingViewModel_MembersInjector(
      Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider,
      Provider<OnboardingNavigator> onboardingNavigatorProvider) {
    this.acquisitionSettingsConfigUseCaseProvider = acquisitionSettingsConfigUseCaseProvider;
    this.onboardingNavigatorProvider = onboardingNavigatorProvider;
  }

  /**
   * Factory that wraps the two providers in a new injector without calling either of them.
   */
  public static MembersInjector<DynamicOnboardingViewModel> create(
      Provider<GetAcquisitionSettingsConfigUseCase> acquisitionSettingsConfigUseCaseProvider,
      Provider<OnboardingNavigator> onboardingNavigatorProvider) {
    return new DynamicOnboardingViewModel_MembersInjector(acquisitionSettingsConfigUseCaseProvider, onboardingNavigatorProvider);
  }

  @Override
  public void injectMembers(DynamicOnboardingViewModel instance) {
    BaseOnboardingViewModel_MembersInjector.injectAcquisitionSettingsConfigUseCase(instance, acquisitionSettingsConfigUseCaseProvider.get());
    BaseOnboardingViewModel_MembersInjector.injectOnboardingNavigator(instance, onboardingNavigatorProvider.get());
  }
}
