/*
 * Dagger Factory for the activity-repository provider method; get() returns no instance, because
 * throwing a null reference raises a NullPointerException every time.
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
public final class MotivationModule_ProvideMotivationActivityRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
