/*
 * Dagger-generated factory implementing the raw Factory interface, hence the unchecked and
 * rawtypes suppression; its metadata annotations name no scope or qualifier.
 */
package de.ey.symptomcheck.di;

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
public final class SymptomCheckModule_ProvidesDocyetRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
