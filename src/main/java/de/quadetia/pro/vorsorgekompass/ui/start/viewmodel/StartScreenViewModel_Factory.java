/*
 * Declares the Dagger Factory acting as the provision point for StartScreenViewModel; it has no
 * fields and takes no dependencies through a constructor.
 */
package de.quadetia.pro.vorsorgekompass.ui.start.viewmodel;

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
public final class StartScreenViewModel_Factory implements Factory<StartScreenViewModel> {
  @Override
  public StartScreenViewModel get() {
    throw null;
  }
}
