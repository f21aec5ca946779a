/*
 * Supplies a fixed string key for PushNotificationScreenViewModel through a Dagger Factory, with a
 * holder class keeping one shared instance of the factory.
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
public final class PushNotificationScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  // Returns the same constant on every call: the package plus simple name of
  // PushNotificationScreenViewModel.
  @Override
  public String get() {
    return "de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.PushNotificationScreenViewModel";
  }

  // INSTANCE is built only when this holder class is first initialized, which the JVM does once
  // and thread-safely.
  public static final class InstanceHolder {
    private static final PushNotificationScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PushNotificationScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
