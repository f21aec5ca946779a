/*
 * A Dagger Factory implementation marked as generated. Its scope and qualifier metadata
 * annotations carry no values, so none is recorded.
 */
package de.ey.opencontract.module.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OCAnalyticsManager_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
