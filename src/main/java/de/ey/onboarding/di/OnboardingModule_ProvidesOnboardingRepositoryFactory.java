/*
 * Dagger factory for the onboarding module's repository provider method, marked as generated, with
 * no scope or qualifier in its metadata.
 */
package de.ey.onboarding.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingModule_ProvidesOnboardingRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
