/*
 * Groups the two Hilt modules generated for DocyetViewModel, linked back to that class by the
 * originating-element annotation.
 */
package de.ey.symptomcheck.ui.docyet.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = DocyetViewModel.class
)
public final class DocyetViewModel_HiltModules {
  /**
   * Installed in the view-model component; it declares no bindings of its own.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
