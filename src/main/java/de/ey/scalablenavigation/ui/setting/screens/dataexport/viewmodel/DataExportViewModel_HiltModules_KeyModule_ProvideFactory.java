/*
 * Dagger factory whose get returns the data-export view model's fully qualified class name as a
 * string. This is the value that the KeyModule of DataExportViewModel_HiltModules supplies in
 * ActivityRetainedComponent.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataExportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The package name plus the simple class name, so it equals
    // DataExportViewModel.class.getName().
    return "de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportViewModel";
  }

  public static final class InstanceHolder {
    private static final DataExportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DataExportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
