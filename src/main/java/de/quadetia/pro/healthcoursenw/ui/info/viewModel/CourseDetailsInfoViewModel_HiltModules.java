/*
 * Groups two empty Hilt modules that OriginatingElement ties to CourseDetailsInfoViewModel.
 * KeyModule is installed in the singleton component and BindsModule in the view-model component,
 * and neither declares any methods of its own.
 */
package de.quadetia.pro.healthcoursenw.ui.info.viewModel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = CourseDetailsInfoViewModel.class
)
public final class CourseDetailsInfoViewModel_HiltModules {
  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
