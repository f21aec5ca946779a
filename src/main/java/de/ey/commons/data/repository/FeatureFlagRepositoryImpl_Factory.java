/*
 * Dagger Factory implementation; get() runs throw null, so any call ends with a
 * NullPointerException and no object.
 */
package de.ey.commons.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureFlagRepositoryImpl_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
