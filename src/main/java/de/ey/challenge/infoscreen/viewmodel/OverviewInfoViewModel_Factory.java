/*
 * Dagger factory type for OverviewInfoViewModel, offering get() through the Factory interface,
 * with scope and qualifier metadata annotations that list no values.
 */
package de.ey.challenge.infoscreen.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OverviewInfoViewModel_Factory implements Factory<OverviewInfoViewModel> {
  @Override
  public OverviewInfoViewModel get() {
    throw null;
  }
}
