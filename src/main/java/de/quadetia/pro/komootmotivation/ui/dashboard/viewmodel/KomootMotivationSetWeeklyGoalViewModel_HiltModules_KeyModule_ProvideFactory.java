/*
 * Dagger Factory that returns the weekly-goal view model's fully qualified class name as a String,
 * and keeps a single shared instance in InstanceHolder.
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
public final class KomootMotivationSetWeeklyGoalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // Equals package plus class name character for character, so it has to be edited whenever that
    // class moves or is renamed.
    return "de.quadetia.pro.komootmotivation.ui.dashboard.viewmodel.KomootMotivationSetWeeklyGoalViewModel";
  }

  public static final class InstanceHolder {
    /**
     * Built during InstanceHolder's class initialization, which the JVM runs only once, so all
     * callers get this one object.
     */
    static final KomootMotivationSetWeeklyGoalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KomootMotivationSetWeeklyGoalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
