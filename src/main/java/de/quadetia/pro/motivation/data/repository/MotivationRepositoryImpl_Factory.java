/*
 * Dagger factory for the motivation repository implementation; get() takes no dependencies and
 * never returns normally.
 */
package de.quadetia.pro.motivation.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MotivationRepositoryImpl_Factory implements Factory {
  @Override
  public final Object get() {
    // Always fails with a NullPointerException
    throw null;
  }
}
