/*
 * Implements Dagger's Factory contract, but get() yields no instance: throwing a null reference
 * makes Java raise a NullPointerException on every call.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.viewmodel;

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
public final class KomootMotivationDashboardViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    // Java converts `throw null` into a thrown NullPointerException, so callers of get() never
    // receive a return value.
    throw null;
  }
}
