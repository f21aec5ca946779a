/*
 * Implements Dagger's Factory contract for PushNotificationReminderRepositoryImpl, the type that
 * Dagger requests by calling this class's no-argument get() method.
 */
package de.ey.challenge.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushNotificationReminderRepositoryImpl_Factory implements Factory<PushNotificationReminderRepositoryImpl> {
  @Override
  public PushNotificationReminderRepositoryImpl get() {
    throw null;
  }

}
