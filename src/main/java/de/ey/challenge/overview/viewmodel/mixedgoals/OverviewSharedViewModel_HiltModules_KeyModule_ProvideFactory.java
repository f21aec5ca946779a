/*
 * Supplies OverviewSharedViewModel's fully qualified name as a String through Factory.get(),
 * sharing one factory instance through a nested holder.
 */
package de.ey.challenge.overview.viewmodel.mixedgoals;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OverviewSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * The literal must match the mixedgoals package and class name exactly, so moving or renaming
   * the class leaves it stale.
   */
  @Override
  public String get() {
    return "de.ey.challenge.overview.viewmodel.mixedgoals.OverviewSharedViewModel";
  }

  /**
   * The JVM builds INSTANCE once, on first access to this holder, without locking; the factory has
   * no fields, so one instance serves every caller.
   */
  public static final class InstanceHolder {
    static final OverviewSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OverviewSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
