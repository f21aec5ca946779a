/*
 * Dagger Factory for the detail repository implementation whose get() yields no value: Java turns
 * `throw null` into a thrown NullPointerException.
 */
package de.quadetia.pro.motivation.data.repository;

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
public final class MotivationDetailRepositoryImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
