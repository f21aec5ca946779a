/*
 * Groups the Hilt modules generated for QuadetiaRetryViewModel: BindsModule lives in
 * ViewModelComponent, one per ViewModel, and KeyModule in the app-wide SingletonComponent; both
 * are empty here.
 */
package de.ey.commons.ui.screens.retry.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = QuadetiaRetryViewModel.class
)
public final class QuadetiaRetryViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {}

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {}
}
