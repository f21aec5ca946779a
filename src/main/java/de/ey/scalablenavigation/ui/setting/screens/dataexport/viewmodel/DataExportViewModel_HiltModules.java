/*
 * Holds the Hilt modules generated for DataExportViewModel, which OriginatingElement names as
 * their source class. BindsModule is installed in ViewModelComponent and KeyModule in
 * ActivityRetainedComponent, and both are declared empty.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = DataExportViewModel.class
)
public final class DataExportViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
