/*
 * Dagger Factory whose get() returns one constant string naming AokSelectionViewModel, with a
 * single shared instance kept in InstanceHolder.
 */
package de.ey.aokselection.homescreen.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the Hilt ViewModel key string of AokSelectionViewModel.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AokSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The literal is this package plus the class name, so renaming or moving that class leaves it
    // stale.
    return "de.ey.aokselection.homescreen.viewmodel.AokSelectionViewModel";
  }

  public static final class InstanceHolder {
    /**
     * Built once, when the JVM first initializes InstanceHolder, which class loading does
     * thread-safely.
     */
    static final AokSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AokSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
