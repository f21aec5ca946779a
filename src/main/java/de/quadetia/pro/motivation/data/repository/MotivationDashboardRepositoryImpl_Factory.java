/*
 * Dagger Factory for the dashboard repository implementation; get() never hands back an object,
 * since `throw null` raises a NullPointerException on each call.
 */
package de.quadetia.pro.motivation.data.repository;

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
public final class MotivationDashboardRepositoryImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
