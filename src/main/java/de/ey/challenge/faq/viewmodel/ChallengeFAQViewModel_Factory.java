/*
 * Dagger factory type for ChallengeFAQViewModel, offering get() through the Factory interface,
 * with scope and qualifier metadata annotations that list no values.
 */
package de.ey.challenge.faq.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengeFAQViewModel_Factory implements Factory<ChallengeFAQViewModel> {
  @Override
  public ChallengeFAQViewModel get() {
    throw null;
  }
}
