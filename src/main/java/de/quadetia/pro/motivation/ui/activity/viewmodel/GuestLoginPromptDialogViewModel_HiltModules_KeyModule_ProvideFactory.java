/*
 * Dagger Factory returning the guest login prompt dialog view model's fully qualified class name
 * as a String, with one shared instance in InstanceHolder.
 */
package de.quadetia.pro.motivation.ui.activity.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GuestLoginPromptDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // Must match the view model's package and class name exactly; renaming or moving that class
    // requires updating this literal too.
    return "de.quadetia.pro.motivation.ui.activity.viewmodel.GuestLoginPromptDialogViewModel";
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes InstanceHolder, and with it this field, only once, so all accesses share
     * one object without locking.
     */
    static final GuestLoginPromptDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GuestLoginPromptDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
