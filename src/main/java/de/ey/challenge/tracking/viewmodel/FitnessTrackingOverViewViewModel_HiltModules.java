/*
 * Pairs two empty Hilt modules with FitnessTrackingOverViewViewModel through OriginatingElement.
 * BindsModule is installed in SingletonComponent and KeyModule in ViewModelComponent, and neither
 * adds bindings here.
 */
package de.ey.challenge.tracking.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FitnessTrackingOverViewViewModel.class
)
public final class FitnessTrackingOverViewViewModel_HiltModules {
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
