/*
 * Dagger Factory for the weekly-goal view model whose get() never returns: throwing a null
 * reference raises a NullPointerException each time.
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
public final class KomootMotivationSetWeeklyGoalViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
