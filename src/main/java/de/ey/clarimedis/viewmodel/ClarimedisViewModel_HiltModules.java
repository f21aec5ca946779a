/*
 * Declares two Hilt modules tied to ClarimedisViewModel via OriginatingElement. BindsModule
 * targets SingletonComponent and KeyModule targets ViewModelComponent, and both stay empty in this
 * code.
 */
package de.ey.clarimedis.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ClarimedisViewModel.class
)
public final class ClarimedisViewModel_HiltModules {
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
