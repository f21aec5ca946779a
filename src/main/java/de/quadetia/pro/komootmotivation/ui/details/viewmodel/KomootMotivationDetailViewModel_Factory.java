/*
 * Implements Dagger's Factory for the detail view model, yet get() supplies no object: `throw
 * null` raises a NullPointerException on each call.
 */
package de.quadetia.pro.komootmotivation.ui.details.viewmodel;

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
public final class KomootMotivationDetailViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
