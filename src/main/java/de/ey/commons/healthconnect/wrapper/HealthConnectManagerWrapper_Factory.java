/*
 * Dagger Factory for HealthConnectManagerWrapper with no dependencies and no scope, so it caches
 * nothing between calls.
 */
package de.ey.commons.healthconnect.wrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HealthConnectManagerWrapper_Factory implements Factory<HealthConnectManagerWrapper> {
  @Override
  public HealthConnectManagerWrapper get() {
    // Each call builds a separate wrapper, so two get() calls never return the same object.
    return new HealthConnectManagerWrapper();
  }

  public static final class InstanceHolder {
    static {
      new HealthConnectManagerWrapper_Factory();
    }
  }
}
