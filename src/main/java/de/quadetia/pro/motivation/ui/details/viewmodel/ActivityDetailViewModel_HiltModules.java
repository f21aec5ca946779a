/*
 * Groups the two Hilt modules tied to ActivityDetailViewModel, one in the view-model component,
 * one in the activity-retained component.
 */
package de.quadetia.pro.motivation.ui.details.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ActivityDetailViewModel.class
)
public final class ActivityDetailViewModel_HiltModules {
  /**
   * Its body is empty, so it contributes no bindings.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
