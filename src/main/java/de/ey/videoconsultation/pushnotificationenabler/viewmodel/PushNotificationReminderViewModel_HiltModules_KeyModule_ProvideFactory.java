/*
 * Returns PushNotificationReminderViewModel's fully qualified class name as the string key for the
 * Hilt key module, using a raw Factory whose unchecked and rawtypes warnings are suppressed, and
 * InstanceHolder constructs one factory when that holder class is first initialised.
 */
package de.ey.videoconsultation.pushnotificationenabler.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushNotificationReminderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // This literal must stay equal to the class's real name, so a rename or package move needs it
    // changed too.
    return "de.ey.videoconsultation.pushnotificationenabler.viewmodel.PushNotificationReminderViewModel";
  }

  public static final class InstanceHolder {
    static {
      new PushNotificationReminderViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
