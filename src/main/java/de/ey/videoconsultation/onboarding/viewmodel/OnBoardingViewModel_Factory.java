/*
 * Declares a Dagger Factory for OnBoardingViewModel that is unscoped and unqualified by its empty
 * metadata, with rawtypes and unchecked warnings suppressed because Factory carries no type
 * argument.
 */
package de.ey.videoconsultation.onboarding.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnBoardingViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
