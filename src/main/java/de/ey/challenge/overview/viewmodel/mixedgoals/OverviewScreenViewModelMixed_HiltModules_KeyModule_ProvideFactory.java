/*
 * Supplies OverviewScreenViewModelMixed's fully qualified name as a String through Factory.get(),
 * sharing one stateless factory instance through a nested holder.
 */
package de.ey.challenge.overview.viewmodel.mixedgoals;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OverviewScreenViewModelMixed_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * The literal must match the mixedgoals package and class name exactly, including the nested
   * package path, so moving or renaming the class leaves it stale.
   */
  @Override
  public String get() {
    return "de.ey.challenge.overview.viewmodel.mixedgoals.OverviewScreenViewModelMixed";
  }

  /**
   * The JVM builds INSTANCE once, on first access to this holder, without locking; the factory has
   * no fields, so one instance serves every caller.
   */
  public static final class InstanceHolder {
    static final OverviewScreenViewModelMixed_HiltModules_KeyModule_ProvideFactory INSTANCE = new OverviewScreenViewModelMixed_HiltModules_KeyModule_ProvideFactory();
  }
}
