/*
 * Declares a Dagger Factory for ConcernsResultViewModel that can never produce one; its qualifier
 * metadata names the Hilt AssistedFactoryKey.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.lifecycle.HiltViewModel.assistedfactory.AssistedFactoryKey")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ConcernsResultViewModel_Factory implements Factory<ConcernsResultViewModel> {
  // throw null raises a NullPointerException in Java, so any caller of get() gets that exception
  // and never a view model.
  @Override
  public final ConcernsResultViewModel get() {
    // This factory cannot create instances directly.
    throw null;
  }
}
