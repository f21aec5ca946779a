/*
 * Dagger Factory with no fields or dependencies whose get() hands back a constant String
 * identifying QuadetiaGeneralErrorViewModel.
 */
package de.ey.commons.ui.screens.generalerror.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuadetiaGeneralErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // The value is the fully qualified name of the class in this package, so relocating or
    // renaming it must update this literal.
    return "de.ey.commons.ui.screens.generalerror.viewmodel.QuadetiaGeneralErrorViewModel";
  }

  public static final class InstanceHolder {
    static {
      new QuadetiaGeneralErrorViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
