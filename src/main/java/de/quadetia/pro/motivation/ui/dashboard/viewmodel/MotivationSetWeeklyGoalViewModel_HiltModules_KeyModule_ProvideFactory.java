/*
 * Supplies a string key for MotivationSetWeeklyGoalViewModel; InstanceHolder creates one instance
 * in its static initializer the first time the holder class is initialized.
 */
package de.quadetia.pro.motivation.ui.dashboard.viewmodel;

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
public final class MotivationSetWeeklyGoalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  // Returns the fully qualified view model name as a literal, so renaming the class or moving its
  // package requires editing this string to keep them matching.
  @Override
  public final Object get() {
    return "de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationSetWeeklyGoalViewModel";
  }

  public static final class InstanceHolder {
    static {
      new MotivationSetWeeklyGoalViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
