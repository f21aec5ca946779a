/*
 * Dagger factory for the onboarding repository implementation, marked as generated, with no scope
 * or qualifier in its metadata.
 */
package de.ey.onboarding.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingRepositoryImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
