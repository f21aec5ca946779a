/*
 * Dagger factory for the push-notification view model, marked as generated, with no scope or
 * qualifier named in its metadata.
 */
package de.ey.onboarding.activatepushnotifications.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingPushNotificationViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
