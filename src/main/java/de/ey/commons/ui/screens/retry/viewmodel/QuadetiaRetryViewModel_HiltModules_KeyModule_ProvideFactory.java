/*
 * Dagger Factory with no fields or dependencies whose get() returns a constant String naming
 * QuadetiaRetryViewModel.
 */
package de.ey.commons.ui.screens.retry.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuadetiaRetryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // The literal equals the fully qualified class name, so a rename or package move of the class
    // needs this string changed to match.
    return "de.ey.commons.ui.screens.retry.viewmodel.QuadetiaRetryViewModel";
  }

  public static final class InstanceHolder {
    static {
      new QuadetiaRetryViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
