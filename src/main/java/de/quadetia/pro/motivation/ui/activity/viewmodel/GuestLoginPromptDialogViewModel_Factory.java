/*
 * Dagger Factory for the guest login prompt dialog's view model; get() produces no instance,
 * because `throw null` raises a NullPointerException on each call.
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
public final class GuestLoginPromptDialogViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
