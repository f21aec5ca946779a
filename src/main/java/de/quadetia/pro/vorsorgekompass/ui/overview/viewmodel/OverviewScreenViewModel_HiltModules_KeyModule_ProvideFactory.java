/*
 * Supplies a fixed string key for OverviewScreenViewModel through a Dagger Factory, with a holder
 * class keeping one shared factory instance.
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
public final class OverviewScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  // Returns the same constant on every call: the package plus simple name of
  // OverviewScreenViewModel.
  @Override
  public String get() {
    return "de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.OverviewScreenViewModel";
  }

  // INSTANCE is built only when this holder class is first initialized, which the JVM does once
  // and thread-safely.
  public static final class InstanceHolder {
    private static final OverviewScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OverviewScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
