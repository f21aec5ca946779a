/*
 * Supplies the fully qualified name of SentryViewModel, as a String, through get.
 */
package de.ey.engineroom.sentry.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SentryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // Written as a literal rather than taken from the class, so it must track the class's package
    // and name by hand.
    return "de.ey.engineroom.sentry.viewmodel.SentryViewModel";
  }

  public static final class InstanceHolder {
    static {
      new SentryViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
