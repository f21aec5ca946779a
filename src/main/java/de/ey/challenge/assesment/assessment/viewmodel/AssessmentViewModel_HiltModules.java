/*
 * Groups the Hilt modules tied to AssessmentViewModel through OriginatingElement: BindsModule goes
 * into ViewModelComponent and KeyModule into ActivityRetainedComponent, and neither declares any
 * binding here.
 */
package de.ey.challenge.assesment.assessment.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AssessmentViewModel.class
)
public final class AssessmentViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
