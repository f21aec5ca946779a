/*
 * Dagger Factory declared for MaintenancePageViewModel; without provider fields it receives no
 * dependencies and keeps no state across get() calls.
 */
package de.ey.commons.ui.screens.maintenancescreens.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MaintenancePageViewModel_Factory implements Factory<MaintenancePageViewModel> {
  @Override
  public MaintenancePageViewModel get() {
    throw null;
  }
}
