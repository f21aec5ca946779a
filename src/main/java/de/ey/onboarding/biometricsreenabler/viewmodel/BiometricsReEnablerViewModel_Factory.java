/*
 * Dagger factory for the biometrics re-enabler view model, marked as generated, with no scope or
 * qualifier in its metadata.
 */
package de.ey.onboarding.biometricsreenabler.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BiometricsReEnablerViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
