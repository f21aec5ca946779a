/*
 * Implements Dagger's Factory contract for ChallengeDetailViewModel, so a binding of that type is
 * requested by calling get() with no arguments.
 */
package de.ey.challenge.challengedetail.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengeDetailViewModel_Factory implements Factory<ChallengeDetailViewModel> {
  @Override
  public ChallengeDetailViewModel get() {
    throw null;
  }

}
