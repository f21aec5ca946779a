/*
 * Dagger Factory with no fields whose get() returns a constant String naming
 * QuadetiaErrorDialogViewModel.
 */
package de.ey.commons.ui.screens.error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuadetiaErrorDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // This must match the fully qualified class name exactly; a package move or rename requires
    // changing the literal too.
    return "de.ey.commons.ui.screens.error.QuadetiaErrorDialogViewModel";
  }

  public static final class InstanceHolder {
    static {
      new QuadetiaErrorDialogViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
