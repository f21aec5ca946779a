/*
 * Holds two empty Hilt modules that OriginatingElement ties to PrivacyTermsViewModel, with
 * BindsModule placed in ViewModelComponent and KeyModule in ActivityRetainedComponent.
 */
package de.ey.scalablenavigation.ui.setting.screens.webviewprivacyterms.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PrivacyTermsViewModel.class
)
public final class PrivacyTermsViewModel_HiltModules {
  /**
   * The private constructor keeps the outer holder class from being instantiated.
   */
  private PrivacyTermsViewModel_HiltModules() {}

  /**
   * BindsModule is abstract and has a private constructor, so it can be subclassed only within
   * this top-level class.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}
  }
}
