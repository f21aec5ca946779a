/*
 * get() returns the fully qualified name of PushNotificationReminderViewModel as a constant
 * String, the same value on every call. The static initializer of InstanceHolder builds one
 * factory when the JVM first initializes that holder class.
 */
package de.ey.challenge.pushnotificationreminder.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushNotificationReminderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Object get() {
    return "de.ey.challenge.pushnotificationreminder.viewmodel.PushNotificationReminderViewModel";
  }

  public static final class InstanceHolder {
    static {
      new PushNotificationReminderViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
