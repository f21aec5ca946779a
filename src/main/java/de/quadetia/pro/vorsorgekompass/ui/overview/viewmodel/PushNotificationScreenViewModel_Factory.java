/*
 * Declares the Dagger Factory that stands as the provision point for
 * PushNotificationScreenViewModel; it has no fields and takes no dependencies through a
 * constructor.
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
public final class PushNotificationScreenViewModel_Factory implements Factory<PushNotificationScreenViewModel> {
  @Override
  public PushNotificationScreenViewModel get() {
    throw null;
  }
}
