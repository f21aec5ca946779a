/*
 * Dagger factory class for the overview screen view model, marked as generated. Its get builds
 * nothing, because throw null raises a NullPointerException.
 */
package de.ey.challenge.overview.viewmodel;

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
public final class OverviewScreenViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
