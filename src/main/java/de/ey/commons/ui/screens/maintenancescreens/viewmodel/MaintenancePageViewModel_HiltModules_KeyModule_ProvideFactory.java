/*
 * Dagger Factory with no fields whose get() returns a fixed String that names
 * MaintenancePageViewModel, identical on every call.
 */
package de.ey.commons.ui.screens.maintenancescreens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MaintenancePageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Must stay equal to the class's fully qualified name; moving the class to another package or
    // renaming it requires editing this string.
    return "de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageViewModel";
  }

  public static final class InstanceHolder {
    static {
      new MaintenancePageViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
