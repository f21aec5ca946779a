/*
 * Dagger Factory whose get() yields a fixed String naming LocationSearchViewModel, with no fields
 * or dependencies.
 */
package de.ey.commons.ui.modal.locationsearch.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // The literal must equal the class's fully qualified name, so moving or renaming the class
    // means updating this string.
    return "de.ey.commons.ui.modal.locationsearch.viewmodel.LocationSearchViewModel";
  }

  public static final class InstanceHolder {
    static {
      new LocationSearchViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
