/*
 * Dagger Factory whose get() returns the detail view model's fully qualified class name as a
 * String. A single instance is held lazily in InstanceHolder.
 */
package de.quadetia.pro.komootmotivation.ui.details.viewmodel;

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
public final class KomootMotivationDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The string must track the real package and class name; a rename or move that leaves this
    // text unchanged makes the two diverge.
    return "de.quadetia.pro.komootmotivation.ui.details.viewmodel.KomootMotivationDetailViewModel";
  }

  public static final class InstanceHolder {
    /**
     * Created once, when the JVM first initializes InstanceHolder, and shared by every caller
     * afterwards.
     */
    static final KomootMotivationDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KomootMotivationDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
