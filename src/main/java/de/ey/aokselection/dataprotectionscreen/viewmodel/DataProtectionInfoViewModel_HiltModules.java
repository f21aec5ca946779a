/*
 * Groups the Hilt modules tied to DataProtectionInfoViewModel through OriginatingElement:
 * BindsModule goes into ViewModelComponent and KeyModule into ActivityRetainedComponent, and
 * neither declares any binding here.
 */
package de.ey.aokselection.dataprotectionscreen.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = DataProtectionInfoViewModel.class
)
public final class DataProtectionInfoViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
