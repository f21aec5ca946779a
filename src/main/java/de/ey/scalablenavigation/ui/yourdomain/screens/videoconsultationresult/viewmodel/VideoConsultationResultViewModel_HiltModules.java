/*
 * Groups the two Hilt modules generated for VideoConsultationResultViewModel; the
 * originating-element annotation links both to that class while annotations are processed.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = VideoConsultationResultViewModel.class
)
public final class VideoConsultationResultViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Installed in the singleton component rather than the view-model one; it declares nothing
   * itself.
   */
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
