/*
 * Pairs two empty Hilt modules for QuadetiaGeneralErrorViewModel: BindsModule installed in
 * ViewModelComponent, scoped to a single ViewModel's life, and KeyModule in SingletonComponent,
 * shared across the whole application.
 */
package de.ey.commons.ui.screens.generalerror.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = QuadetiaGeneralErrorViewModel.class
)
public final class QuadetiaGeneralErrorViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {}

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {}
}
