/*
 * Groups the two Hilt modules generated for MoreInfoViewModel; the originating-element annotation
 * links both to that class during annotation processing.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = MoreInfoViewModel.class
)
public final class MoreInfoViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Installed in the singleton component, unlike BindsModule; it declares nothing itself.
   */
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
