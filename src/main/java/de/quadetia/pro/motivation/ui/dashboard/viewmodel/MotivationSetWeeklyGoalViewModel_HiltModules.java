/*
 * Holds two empty Dagger modules for MotivationSetWeeklyGoalViewModel, each installed in Hilt's
 * ViewModelComponent. OriginatingElement links them to that view model class.
 */
package de.quadetia.pro.motivation.ui.dashboard.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MotivationSetWeeklyGoalViewModel.class
)
public final class MotivationSetWeeklyGoalViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {}

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {}
}
