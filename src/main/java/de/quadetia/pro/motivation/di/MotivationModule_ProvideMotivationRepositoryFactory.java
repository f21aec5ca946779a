/*
 * Dagger factory behind the motivation module's repository provider; get() never yields a value
 * because every call throws.
 */
package de.quadetia.pro.motivation.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MotivationModule_ProvideMotivationRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    // Always fails with a NullPointerException
    throw null;
  }
}
