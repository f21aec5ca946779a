/*
 * Holds the Hilt modules that OriginatingElement ties to PushNotificationReminderViewModel: an
 * empty binds module installed in the ViewModel component and an empty key module installed in the
 * activity-retained component, with unchecked warnings suppressed.
 */
package de.ey.videoconsultation.pushnotificationenabler.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PushNotificationReminderViewModel.class
)
@SuppressWarnings("unchecked")
public final class PushNotificationReminderViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
