/*
 * Ties two Dagger modules to ConcernDetailsViewModel through @OriginatingElement; neither nested
 * module declares any members.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ConcernDetailsViewModel.class
)
public final class ConcernDetailsViewModel_HiltModules {
  /**
   * Installed into ActivityRetainedComponent, the same component that KeyModule below is installed
   * into.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
