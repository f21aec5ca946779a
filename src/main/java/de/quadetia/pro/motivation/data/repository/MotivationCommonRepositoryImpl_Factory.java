/*
 * Implements Dagger's Factory for the common repository implementation, but get() throws a
 * NullPointerException, from `throw null`, instead of returning an instance.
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
public final class MotivationCommonRepositoryImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
