/*
 * Declares a raw Dagger Factory for SymptomCheckViewModel, and its empty scope and qualifier
 * metadata mark the binding as unscoped and unqualified.
 */
package de.ey.symptomcheck.ui.homepage.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SymptomCheckViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
