/*
 * A Dagger Factory that supplies OCAdobeAnalyticsService objects, along with a holder class that
 * builds one factory instance when it is first initialized.
 */
package de.ey.opencontract.module.analytics.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OCAnalyticsModule_ProvideAdobeAnalyticsServiceFactory implements Factory {
  @Override
  public final Object get() {
    // Each call constructs a new service with its no-argument constructor, and nothing in this
    // class caches it, so repeated calls return distinct objects.
    return new OCAdobeAnalyticsService();
  }

  public static final class InstanceHolder {
    static {
      new OCAnalyticsModule_ProvideAdobeAnalyticsServiceFactory();
    }
  }
}
