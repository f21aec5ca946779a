/*
 * Dagger Factory for CreatePlanViewModel. It carries empty scope and qualifier metadata and
 * suppresses the unchecked and raw-type warnings that its raw Factory type raises.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel;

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
public final class CreatePlanViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
