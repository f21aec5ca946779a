/*
 * Supplies the fully qualified name of FeatureFlagSubmenuViewModel, as a String, through get.
 */
package de.ey.engineroom.featureflag.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class FeatureFlagSubmenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // Written as a literal rather than taken from the class, so it must track the class's package
    // and name by hand.
    return "de.ey.engineroom.featureflag.viewmodel.FeatureFlagSubmenuViewModel";
  }

  public static final class InstanceHolder {
    static {
      new FeatureFlagSubmenuViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
