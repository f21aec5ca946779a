/*
 * A Dagger Factory whose get returns the fully qualified class name of NoDeviceProtectionViewModel
 * as a constant string, and which has a holder class that builds an instance once.
 */
package de.ey.onboarding.nodeviceprotection.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoDeviceProtectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // This literal has to match the view model's real package and class name, so moving or
    // renaming that class means changing this string too.
    return "de.ey.onboarding.nodeviceprotection.viewmodel.NoDeviceProtectionViewModel";
  }

  public static final class InstanceHolder {
    static {
      new NoDeviceProtectionViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
