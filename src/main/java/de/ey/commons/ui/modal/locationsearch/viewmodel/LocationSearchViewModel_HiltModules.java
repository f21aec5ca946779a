/*
 * Groups the two Hilt modules generated for LocationSearchViewModel: BindsModule goes into
 * ViewModelComponent, which lives as long as one ViewModel, and KeyModule into the app-wide
 * SingletonComponent; both bodies are empty.
 */
package de.ey.commons.ui.modal.locationsearch.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = LocationSearchViewModel.class
)
public final class LocationSearchViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {}

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {}
}
