/*
 * Acts as the ChallengeModule factory for PushNotificationReminderRepositoryImpl under Dagger's
 * Factory contract, so that type is requested by calling the no-argument get() method.
 */
package de.ey.challenge.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.ey.challenge.data.repository.PushNotificationReminderRepositoryImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengeModule_ProvidesPushNotificationReminderRepositoryFactory implements Factory<PushNotificationReminderRepositoryImpl> {
  @Override
  public PushNotificationReminderRepositoryImpl get() {
    throw null;
  }

}
