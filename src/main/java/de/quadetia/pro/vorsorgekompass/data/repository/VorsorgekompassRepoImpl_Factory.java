/*
 * Dagger Factory for VorsorgekompassRepoImpl. It carries empty scope and qualifier metadata and
 * suppresses the unchecked and raw-type warnings of its raw Factory type.
 */
package de.quadetia.pro.vorsorgekompass.data.repository;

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
public final class VorsorgekompassRepoImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
