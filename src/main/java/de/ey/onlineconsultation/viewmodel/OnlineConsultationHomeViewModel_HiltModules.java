/*
 * Holds the Hilt modules tied to OnlineConsultationHomeViewModel through OriginatingElement. A
 * binds module is installed in the view model component and a key module in the singleton
 * component, and both are empty here.
 */
package de.ey.onlineconsultation.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = OnlineConsultationHomeViewModel.class
)
public final class OnlineConsultationHomeViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
