/*
 * Holds the Hilt modules generated for QuadetiaErrorDialogViewModel: BindsModule is installed per
 * ViewModel in ViewModelComponent and KeyModule application-wide in SingletonComponent, and
 * neither declares any bindings here.
 */
package de.ey.commons.ui.screens.error;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = QuadetiaErrorDialogViewModel.class
)
public final class QuadetiaErrorDialogViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {}

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {}
}
