/*
 * Dagger factory whose get returns the biometric view model's fully qualified class name as a
 * string. This is the value that the KeyModule of BiometricViewmodel_HiltModules supplies in
 * ActivityRetainedComponent.
 */
package de.ey.scalablenavigation.ui.setting.screens.biometric.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BiometricViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The package name plus the simple class name, keeping the lowercase m, so it equals
    // BiometricViewmodel.class.getName().
    return "de.ey.scalablenavigation.ui.setting.screens.biometric.viewmodel.BiometricViewmodel";
  }

  public static final class InstanceHolder {
    private static final BiometricViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BiometricViewmodel_HiltModules_KeyModule_ProvideFactory();
  }
}
