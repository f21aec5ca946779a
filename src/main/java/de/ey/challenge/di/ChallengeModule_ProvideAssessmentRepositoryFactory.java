/*
 * Acts as the ChallengeModule factory for AssessmentRepositoryImpl and builds each instance
 * directly with its no-argument constructor, without receiving any dependency.
 */
package de.ey.challenge.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.ey.challenge.data.repository.AssessmentRepositoryImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengeModule_ProvideAssessmentRepositoryFactory implements Factory<AssessmentRepositoryImpl> {
  /**
   * Returns a distinct object on each call, because no field holds a previous result.
   */
  @Override
  public AssessmentRepositoryImpl get() {
    return new AssessmentRepositoryImpl();
  }

  public static final class InstanceHolder {
    static {
      new ChallengeModule_ProvideAssessmentRepositoryFactory();
    }
  }
}
