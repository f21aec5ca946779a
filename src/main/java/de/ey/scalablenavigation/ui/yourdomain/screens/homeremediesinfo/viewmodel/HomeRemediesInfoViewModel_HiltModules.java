/*
 * Groups the two Hilt modules generated for HomeRemediesInfoViewModel; the originating-element
 * annotation ties both back to that class during annotation processing.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HomeRemediesInfoViewModel.class
)
public final class HomeRemediesInfoViewModel_HiltModules {
  /**
   * Installed in the view-model component; it declares no bindings of its own.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
