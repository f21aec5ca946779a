/*
 * Supplies the fully qualified name of ChallengeDetailViewModel as a Dagger Factory of String, and
 * each get() call returns that same string literal.
 */
package de.ey.challenge.challengedetail.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengeDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return "de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel";
  }

  /**
   * The static block runs once, when this holder class is first initialized, and constructs one
   * factory.
   */
  public static final class InstanceHolder {
    static {
      new ChallengeDetailViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
