/*
 * Supplies the overview screen view model's key. Each call to get returns its fully qualified
 * class name as a constant string. The holder's static block builds one factory when the holder
 * class is first initialized.
 */
package de.ey.challenge.overview.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class OverviewScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return "de.ey.challenge.overview.viewmodel.OverviewScreenViewModel";
  }

  public static final class InstanceHolder {
    static {
      new OverviewScreenViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
