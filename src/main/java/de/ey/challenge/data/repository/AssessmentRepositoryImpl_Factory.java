/*
 * Creates AssessmentRepositoryImpl instances for Dagger by calling its no-argument constructor.
 */
package de.ey.challenge.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssessmentRepositoryImpl_Factory implements Factory<AssessmentRepositoryImpl> {
  /**
   * Each call constructs a new instance, and no field caches one, so two calls never return the
   * same object.
   */
  @Override
  public AssessmentRepositoryImpl get() {
    return new AssessmentRepositoryImpl();
  }

  public static final class InstanceHolder {
    static {
      new AssessmentRepositoryImpl_Factory();
    }
  }
}
