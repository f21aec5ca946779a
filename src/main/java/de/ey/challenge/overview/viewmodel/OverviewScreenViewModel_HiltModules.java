/*
 * Ties two Hilt modules to the overview screen view model. BindsModule is installed in the view
 * model component and KeyModule in the singleton component. Neither module declares any binding.
 */
package de.ey.challenge.overview.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
        topLevelClass = OverviewScreenViewModel.class
)
public final class OverviewScreenViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
