/*
 * Holds two empty Dagger modules for VorsorgeInfoScreenViewModel, both installed in Hilt's
 * ViewModelComponent. OriginatingElement ties them back to that view model class.
 */
package de.quadetia.pro.vorsorgekompass.common.view.infoscreen;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = VorsorgeInfoScreenViewModel.class
)
public final class VorsorgeInfoScreenViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {}

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {}
}
