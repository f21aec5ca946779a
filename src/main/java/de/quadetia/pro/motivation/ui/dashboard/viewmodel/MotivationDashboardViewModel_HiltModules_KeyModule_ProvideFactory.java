/*
 * Supplies a string key for MotivationDashboardViewModel; InstanceHolder builds one instance in
 * its static initializer when the holder class is first initialized.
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
public final class MotivationDashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  // Returns the view model's fully qualified name as a fixed literal, so this must be edited
  // whenever that class is renamed or moved to another package.
  @Override
  public final Object get() {
    return "de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationDashboardViewModel";
  }

  public static final class InstanceHolder {
    static {
      new MotivationDashboardViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
