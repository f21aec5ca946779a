/*
 * Holds the two Hilt modules for MaintenancePageViewModel: BindsModule, installed in
 * ViewModelComponent for one ViewModel's lifetime, and KeyModule, installed in the
 * application-wide SingletonComponent; both have empty bodies.
 */
package de.ey.commons.ui.screens.maintenancescreens.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = MaintenancePageViewModel.class
)
public final class MaintenancePageViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {}

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {}
}
