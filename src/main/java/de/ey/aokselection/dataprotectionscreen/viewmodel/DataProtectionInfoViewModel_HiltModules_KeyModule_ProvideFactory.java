/*
 * Dagger Factory whose get() returns one constant string naming DataProtectionInfoViewModel, with
 * a single shared instance kept in InstanceHolder.
 */
package de.ey.aokselection.dataprotectionscreen.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the Hilt ViewModel key string of DataProtectionInfoViewModel.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DataProtectionInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The literal is this package plus the class name, so renaming or moving that class leaves it
    // stale.
    return "de.ey.aokselection.dataprotectionscreen.viewmodel.DataProtectionInfoViewModel";
  }

  public static final class InstanceHolder {
    /**
     * Built once, when the JVM first initializes InstanceHolder, which class loading does
     * thread-safely.
     */
    static final DataProtectionInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DataProtectionInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
