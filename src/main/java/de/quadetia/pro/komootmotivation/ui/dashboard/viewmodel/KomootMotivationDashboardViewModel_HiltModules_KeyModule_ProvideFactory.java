/*
 * Dagger Factory whose get() returns the dashboard view model's fully qualified class name as a
 * String. One shared instance is kept in InstanceHolder.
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
public final class KomootMotivationDashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The literal must match the package and simple class name exactly; moving or renaming the
    // class without editing this string breaks that match.
    return "de.quadetia.pro.komootmotivation.ui.dashboard.viewmodel.KomootMotivationDashboardViewModel";
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes this field once, when InstanceHolder is first used, so every access sees
     * the same object without explicit locking.
     */
    static final KomootMotivationDashboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KomootMotivationDashboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
