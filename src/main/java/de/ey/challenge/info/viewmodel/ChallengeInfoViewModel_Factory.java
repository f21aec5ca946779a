/*
 * Dagger factory type for ChallengeInfoViewModel, offering get() through the Factory interface,
 * with scope and qualifier metadata annotations that list no values.
 */
package de.ey.challenge.info.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengeInfoViewModel_Factory implements Factory<ChallengeInfoViewModel> {
  @Override
  public ChallengeInfoViewModel get() {
    throw null;
  }
}
