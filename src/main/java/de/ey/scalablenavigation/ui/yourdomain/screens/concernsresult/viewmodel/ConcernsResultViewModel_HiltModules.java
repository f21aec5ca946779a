package de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Both modules belong to ConcernsResultViewModel. BindsModule installs into ViewModelComponent and
 * KeyModule into ActivityRetainedComponent, which outlives configuration changes.
 */
@OriginatingElement(
    topLevelClass = ConcernsResultViewModel.class
)
public final class ConcernsResultViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
