/*
 * Dagger Factory for QuadetiaRetryViewModel with a nested InstanceHolder whose static initializer
 * runs once, when the JVM first initializes that holder, and constructs a factory without storing
 * it.
 */
package de.ey.commons.ui.screens.retry.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped factory without dependencies; each get() call constructs a separate
 * QuadetiaRetryViewModel instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuadetiaRetryViewModel_Factory implements Factory<QuadetiaRetryViewModel> {
  @Override
  public QuadetiaRetryViewModel get() {
    return new QuadetiaRetryViewModel();
  }

  public static final class InstanceHolder {
    static {
      new QuadetiaRetryViewModel_Factory();
    }
  }
}
