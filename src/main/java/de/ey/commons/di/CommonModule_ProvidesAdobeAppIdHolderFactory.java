/*
 * Provides the analytics app-id holder for the common module. The factory takes no dependencies,
 * and each get call builds a new holder. The nested holder's static block creates one factory when
 * that class is first initialized.
 */
package de.ey.commons.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.ey.commons.utils.analytics.AdobeAnalyticsAppIdHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CommonModule_ProvidesAdobeAppIdHolderFactory implements Factory {
  public CommonModule_ProvidesAdobeAppIdHolderFactory() {
  }

  @Override
  public final Object get() {
    // A new holder is built on every call, so two callers never share one unless they keep the
    // first.
    return new AdobeAnalyticsAppIdHolder();
  }

  public static final class InstanceHolder {
    static {
      new CommonModule_ProvidesAdobeAppIdHolderFactory();
    }
  }
}
