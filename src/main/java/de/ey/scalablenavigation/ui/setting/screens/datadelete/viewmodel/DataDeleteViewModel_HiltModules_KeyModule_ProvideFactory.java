/*
 * Dagger factory whose get returns the data-deletion view model's fully qualified class name as a
 * string. This is the value that the KeyModule of DataDeleteViewModel_HiltModules supplies in
 * ActivityRetainedComponent.
 */
package de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataDeleteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The package name plus the simple class name, so it equals
    // DataDeleteViewModel.class.getName().
    return "de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.DataDeleteViewModel";
  }

  public static final class InstanceHolder {
    private static final DataDeleteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DataDeleteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
