/*
 * Declares a Dagger Factory for PushNotificationReminderViewModel that is unscoped and unqualified
 * by its empty metadata, with unchecked and rawtypes warnings suppressed because Factory is
 * implemented without a type argument.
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
public final class PushNotificationReminderViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
