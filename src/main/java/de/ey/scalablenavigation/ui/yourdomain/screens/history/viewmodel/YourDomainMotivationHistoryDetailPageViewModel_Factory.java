/*
 * Declares a Dagger Factory for YourDomainMotivationHistoryDetailPageViewModel whose get() cannot
 * supply an instance; its qualifier metadata names the Hilt AssistedFactoryKey.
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
public final class YourDomainMotivationHistoryDetailPageViewModel_Factory implements Factory<YourDomainMotivationHistoryDetailPageViewModel> {
  // throw null raises a NullPointerException in Java, so every call here ends in that exception
  // rather than returning a view model.
  @Override
  public final YourDomainMotivationHistoryDetailPageViewModel get() {
    // This factory cannot create instances directly.
    throw null;
  }
}
