/*
 * Implements Dagger's Factory for the activity view model, yet get() returns nothing: throwing a
 * null reference raises a NullPointerException each time.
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
public final class MotivationActivityViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
