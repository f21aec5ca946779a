/*
 * Dagger Factory for the activity repository implementation whose get() returns nothing, because
 * throwing a null reference produces a NullPointerException every time.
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
public final class MotivationActivityRepositoryImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
