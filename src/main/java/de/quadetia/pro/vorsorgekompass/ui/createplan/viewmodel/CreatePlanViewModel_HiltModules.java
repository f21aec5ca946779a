/*
 * Holds two empty Dagger modules for CreatePlanViewModel, both installed in Hilt's
 * ViewModelComponent and linked back to that class through OriginatingElement.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CreatePlanViewModel.class
)
public final class CreatePlanViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {}

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {}
}
