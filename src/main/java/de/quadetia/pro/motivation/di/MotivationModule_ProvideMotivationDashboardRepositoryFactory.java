/*
 * Dagger Factory for the dashboard-repository provider whose get() supplies nothing: each call
 * ends in a NullPointerException raised by `throw null`.
 */
package de.quadetia.pro.motivation.di;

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
public final class MotivationModule_ProvideMotivationDashboardRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
