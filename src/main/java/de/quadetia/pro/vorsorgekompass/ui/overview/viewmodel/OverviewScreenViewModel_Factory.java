/*
 * Declares the Dagger Factory acting as the provision point for OverviewScreenViewModel; it has no
 * fields and takes no dependencies through a constructor.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OverviewScreenViewModel_Factory implements Factory<OverviewScreenViewModel> {
  @Override
  public OverviewScreenViewModel get() {
    throw null;
  }
}
