/*
 * Holds two Hilt modules linked by OriginatingElement to PushNotificationReminderViewModel:
 * BindsModule installs into SingletonComponent and KeyModule into ViewModelComponent. Neither
 * module declares any binding of its own.
 */
package de.ey.challenge.pushnotificationreminder.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = PushNotificationReminderViewModel.class
)
public final class PushNotificationReminderViewModel_HiltModules {
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
