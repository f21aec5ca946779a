/*
 * Dagger factory that builds SentryViewModel through its no-argument constructor, so it needs no
 * injected dependencies.
 */
package de.ey.engineroom.sentry.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SentryViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    // Constructs a fresh instance on every call; nothing is cached or shared between calls.
    return new SentryViewModel();
  }

  public static final class InstanceHolder {
    static {
      new SentryViewModel_Factory();
    }
  }
}
