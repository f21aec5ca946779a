/*
 * Links two Dagger modules to YourDomainMotivationHistoryViewModel through @OriginatingElement;
 * neither nested module declares any members.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = YourDomainMotivationHistoryViewModel.class
)
public final class YourDomainMotivationHistoryViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Installed, like BindsModule above, into ActivityRetainedComponent.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
