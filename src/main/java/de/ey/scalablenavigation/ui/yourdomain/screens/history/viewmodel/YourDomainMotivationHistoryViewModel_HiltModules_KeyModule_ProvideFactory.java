/*
 * Provides the fully qualified name of YourDomainMotivationHistoryViewModel as a String via the
 * Dagger Factory interface.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class YourDomainMotivationHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    // The value is written out as a literal, so renaming or moving
    // YourDomainMotivationHistoryViewModel leaves it unchanged; every call returns the same
    // string.
    return "de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainMotivationHistoryViewModel";
  }

  // Its static block runs once, at first initialization of the holder, and builds a factory it
  // keeps no reference to.
  public static final class InstanceHolder {
    static {
      new YourDomainMotivationHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
