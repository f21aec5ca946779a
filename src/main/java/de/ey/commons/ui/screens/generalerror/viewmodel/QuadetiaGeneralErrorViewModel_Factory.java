package de.ey.commons.ui.screens.generalerror.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for QuadetiaGeneralErrorViewModel; it holds no provider fields for any
 * dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuadetiaGeneralErrorViewModel_Factory implements Factory<QuadetiaGeneralErrorViewModel> {
  @Override
  public QuadetiaGeneralErrorViewModel get() {
    throw null;
  }
}
