/*
 * Dagger factory type for OverviewSharedViewModel, offering get() through the Factory interface,
 * with scope and qualifier metadata annotations that list no values.
 */
package de.ey.challenge.overview.viewmodel.mixedgoals;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OverviewSharedViewModel_Factory implements Factory<OverviewSharedViewModel> {
  @Override
  public OverviewSharedViewModel get() {
    throw null;
  }
}
