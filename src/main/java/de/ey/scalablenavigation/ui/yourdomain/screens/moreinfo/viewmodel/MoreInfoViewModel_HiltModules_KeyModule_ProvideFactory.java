/*
 * Supplies the key string for MoreInfoViewModel: get() returns the class's fully qualified name,
 * and InstanceHolder keeps one shared factory instance.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.viewmodel;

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
public final class MoreInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // Equals MoreInfoViewModel.class.getName() for this top-level class, so a rename or package
    // move requires changing this literal too.
    return "de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.viewmodel.MoreInfoViewModel";
  }

  public static final class InstanceHolder {
    private static final MoreInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoreInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
