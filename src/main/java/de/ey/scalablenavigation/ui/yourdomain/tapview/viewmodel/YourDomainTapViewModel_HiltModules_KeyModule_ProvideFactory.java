/*
 * Supplies the key string for YourDomainTapViewModel: get() returns the class's fully qualified
 * name, and InstanceHolder keeps one shared factory instance.
 */
package de.ey.scalablenavigation.ui.yourdomain.tapview.viewmodel;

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
public final class YourDomainTapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return "de.ey.scalablenavigation.ui.yourdomain.tapview.viewmodel.YourDomainTapViewModel";
  }

  // The JVM initializes this holder, creating INSTANCE once, only on first access to the field.
  public static final class InstanceHolder {
    private static final YourDomainTapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new YourDomainTapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
