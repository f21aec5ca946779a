/*
 * Dagger Factory whose get() returns one constant string naming AssessmentOverViewModel, with a
 * single shared instance kept in InstanceHolder.
 */
package de.ey.challenge.assesment.overview.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the Hilt ViewModel key string of AssessmentOverViewModel.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AssessmentOverViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The literal is this package plus the class name, so renaming or moving that class leaves it
    // stale.
    return "de.ey.challenge.assesment.overview.viewmodel.AssessmentOverViewModel";
  }

  public static final class InstanceHolder {
    /**
     * Built once, when the JVM first initializes InstanceHolder, which class loading does
     * thread-safely.
     */
    static final AssessmentOverViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AssessmentOverViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
