/*
 * Holds two empty Dagger modules linked by @OriginatingElement to the weekly-goal view model
 * class. KeyModule goes into ViewModelComponent and BindsModule into ActivityRetainedComponent.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = KomootMotivationSetWeeklyGoalViewModel.class
)
public final class KomootMotivationSetWeeklyGoalViewModel_HiltModules {
  /**
   * Declares no members, so it adds nothing to ViewModelComponent beyond its own presence.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }
}
