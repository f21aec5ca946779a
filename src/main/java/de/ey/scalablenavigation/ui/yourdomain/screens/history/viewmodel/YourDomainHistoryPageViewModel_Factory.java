/*
 * Declares a Dagger Factory for YourDomainHistoryPageViewModel that never yields an instance; its
 * qualifier metadata names the Hilt AssistedFactoryKey.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel;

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
public final class YourDomainHistoryPageViewModel_Factory implements Factory<YourDomainHistoryPageViewModel> {
  // throw null raises a NullPointerException in Java, so calling get() on this factory always
  // fails at runtime.
  @Override
  public final YourDomainHistoryPageViewModel get() {
    // This factory cannot create instances directly.
    throw null;
  }
}
