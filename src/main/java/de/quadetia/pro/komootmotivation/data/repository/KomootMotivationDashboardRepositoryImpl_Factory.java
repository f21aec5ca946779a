/*
 * Implements Dagger's Factory for the dashboard repository implementation, with scope and
 * qualifier metadata that name no scope or qualifier.
 */
package de.quadetia.pro.komootmotivation.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KomootMotivationDashboardRepositoryImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
