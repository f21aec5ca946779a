/*
 * Holds two empty Hilt modules for YubleDetailsInfoViewModel: BindsModule is installed into
 * ViewModelComponent, KeyModule into SingletonComponent, and neither declares any binding here.
 */
package de.ey.healthcoursesyuble.ui.infoscreen.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Names the view model class these modules belong to.
 */
@OriginatingElement(topLevelClass = YubleDetailsInfoViewModel.class)
public final class YubleDetailsInfoViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
