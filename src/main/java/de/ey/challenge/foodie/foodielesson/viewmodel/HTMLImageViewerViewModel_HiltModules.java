/*
 * Holds two empty Dagger modules installed in ActivityRetainedComponent and names
 * HTMLImageViewerViewModel as the class they originate from.
 */
package de.ey.challenge.foodie.foodielesson.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = HTMLImageViewerViewModel.class
)
public final class HTMLImageViewerViewModel_HiltModules {
  /**
   * Abstract and empty, so nothing is bound here.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Final and empty, so nothing is provided here.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
