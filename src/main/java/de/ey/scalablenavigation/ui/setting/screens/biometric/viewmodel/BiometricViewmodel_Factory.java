/*
 * Dagger factory class for BiometricViewmodel, spelled with a lowercase m. The empty ScopeMetadata
 * and QualifierMetadata annotations mark its binding as having no scope and no qualifier.
 */
package de.ey.scalablenavigation.ui.setting.screens.biometric.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BiometricViewmodel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
