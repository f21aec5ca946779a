package de.ey.commons.ui.screens.error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for QuadetiaErrorDialogRepositoryImpl; it holds no provider fields for any
 * dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuadetiaErrorDialogRepositoryImpl_Factory implements Factory<QuadetiaErrorDialogRepositoryImpl> {
  @Override
  public QuadetiaErrorDialogRepositoryImpl get() {
    throw null;
  }
}
