/*
 * Dagger factory class for the data-export view model. The empty ScopeMetadata and
 * QualifierMetadata annotations record that its binding carries no scope and no qualifier.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataExportViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
