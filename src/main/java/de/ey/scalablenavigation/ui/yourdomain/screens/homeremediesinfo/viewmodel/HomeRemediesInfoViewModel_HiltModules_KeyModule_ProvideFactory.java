/*
 * Supplies the key string for HomeRemediesInfoViewModel: get() returns the class's fully qualified
 * name, and InstanceHolder keeps one shared factory instance.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.viewmodel;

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
public final class HomeRemediesInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // This literal equals HomeRemediesInfoViewModel.class.getName(), since that class is top-level
    // in this package, so renaming or moving the class means this string must change with it.
    return "de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.viewmodel.HomeRemediesInfoViewModel";
  }

  public static final class InstanceHolder {
    private static final HomeRemediesInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeRemediesInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
