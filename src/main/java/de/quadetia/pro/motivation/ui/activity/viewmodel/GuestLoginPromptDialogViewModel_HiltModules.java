/*
 * Holds two empty Dagger modules tied by @OriginatingElement to the guest login prompt dialog view
 * model class. KeyModule installs into ViewModelComponent and BindsModule into
 * ActivityRetainedComponent.
 */
package de.quadetia.pro.motivation.ui.activity.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = GuestLoginPromptDialogViewModel.class
)
public final class GuestLoginPromptDialogViewModel_HiltModules {
  /**
   * Has no members, so it contributes no bindings to ViewModelComponent.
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
