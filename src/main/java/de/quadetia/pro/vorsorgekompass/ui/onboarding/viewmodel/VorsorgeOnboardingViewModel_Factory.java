/*
 * Declares the Dagger Factory that serves as the provision point for VorsorgeOnboardingViewModel;
 * it keeps no fields and receives no dependencies through a constructor.
 */
package de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VorsorgeOnboardingViewModel_Factory implements Factory<VorsorgeOnboardingViewModel> {
  @Override
  public VorsorgeOnboardingViewModel get() {
    throw null;
  }
}
