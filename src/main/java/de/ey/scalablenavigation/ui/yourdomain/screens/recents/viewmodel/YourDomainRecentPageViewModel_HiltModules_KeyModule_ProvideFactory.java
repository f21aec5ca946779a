/*
 * Supplies the key string for YourDomainRecentPageViewModel: get() returns the class's fully
 * qualified name, and InstanceHolder keeps one shared factory instance.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel;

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
public final class YourDomainRecentPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // This literal equals YourDomainRecentPageViewModel.class.getName(), since that class is
    // top-level in this package, so renaming or moving it means updating this string.
    return "de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.YourDomainRecentPageViewModel";
  }

  public static final class InstanceHolder {
    private static final YourDomainRecentPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new YourDomainRecentPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
