package de.ey.commons.ui.screens.error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for QuadetiaErrorDialogViewModel; it holds no provider fields for any dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuadetiaErrorDialogViewModel_Factory implements Factory<QuadetiaErrorDialogViewModel> {
  @Override
  public QuadetiaErrorDialogViewModel get() {
    throw null;
  }
}
