/*
 * Dagger Factory for the detail-repository provider; get() never returns a value, since Java
 * converts `throw null` into a thrown NullPointerException.
 */
package de.quadetia.pro.motivation.di;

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
public final class MotivationModule_ProvideMotivationDetailRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
