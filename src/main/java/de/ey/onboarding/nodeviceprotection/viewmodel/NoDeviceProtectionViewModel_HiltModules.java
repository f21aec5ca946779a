/*
 * Holds the Hilt modules tied to NoDeviceProtectionViewModel through OriginatingElement. A binds
 * module is installed in the view model component and a key module in the singleton component, and
 * both are empty here.
 */
package de.ey.onboarding.nodeviceprotection.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = NoDeviceProtectionViewModel.class
)
public final class NoDeviceProtectionViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
