/*
 * Dagger Factory for the push notification activation delegate provided by VorsorgekompassModule.
 * It carries empty scope and qualifier metadata and suppresses unchecked and raw-type warnings.
 */
package de.quadetia.pro.vorsorgekompass.di;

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
public final class VorsorgekompassModule_ProvidePushNotificationActivationDelegateFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
