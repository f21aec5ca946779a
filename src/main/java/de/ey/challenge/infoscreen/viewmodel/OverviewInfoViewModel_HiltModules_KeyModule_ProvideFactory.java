/*
 * Supplies OverviewInfoViewModel's fully qualified name as a String, sharing one factory instance
 * through a nested holder.
 */
package de.ey.challenge.infoscreen.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OverviewInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * The literal must match the infoscreen package and class name, so moving or renaming the class
   * leaves it stale.
   */
  @Override
  public String get() {
    return "de.ey.challenge.infoscreen.viewmodel.OverviewInfoViewModel";
  }

  /**
   * The JVM builds INSTANCE once, on first access to this holder, without locking; the factory has
   * no fields, so one instance serves every caller.
   */
  public static final class InstanceHolder {
    static final OverviewInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OverviewInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
