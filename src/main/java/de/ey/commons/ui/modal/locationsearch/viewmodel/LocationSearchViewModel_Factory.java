/*
 * Dagger Factory declared for LocationSearchViewModel with no provider fields, so its get() takes
 * no injected dependencies and keeps no state between calls.
 */
package de.ey.commons.ui.modal.locationsearch.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationSearchViewModel_Factory implements Factory<LocationSearchViewModel> {
  @Override
  public LocationSearchViewModel get() {
    throw null;
  }
}
