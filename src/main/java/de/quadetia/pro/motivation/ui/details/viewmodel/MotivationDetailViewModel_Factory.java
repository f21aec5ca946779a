/*
 * Dagger Factory for MotivationDetailViewModel. It carries empty scope and qualifier metadata and
 * suppresses the unchecked and raw-type warnings that come from its raw Factory type.
 */
package de.quadetia.pro.motivation.ui.details.viewmodel;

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
public final class MotivationDetailViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
