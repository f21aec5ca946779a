/*
 * Groups two empty Dagger modules that Hilt associates, via @OriginatingElement, with the activity
 * view model class. Here KeyModule targets ActivityRetainedComponent and BindsModule targets
 * ViewModelComponent.
 */
package de.quadetia.pro.motivation.ui.activity.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MotivationActivityViewModel.class
)
public final class MotivationActivityViewModel_HiltModules {
  /**
   * Its body is empty, so installing it adds no bindings to ActivityRetainedComponent.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }

  /**
   * Goes into ViewModelComponent, unlike KeyModule, which goes into ActivityRetainedComponent.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
