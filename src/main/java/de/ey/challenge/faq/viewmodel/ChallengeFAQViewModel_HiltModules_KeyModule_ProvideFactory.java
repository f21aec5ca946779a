/*
 * Supplies ChallengeFAQViewModel's fully qualified name as a String, sharing one factory instance
 * through a nested holder.
 */
package de.ey.challenge.faq.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengeFAQViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * The literal must match the view model's package and class name, so moving or renaming the
   * class leaves it stale.
   */
  @Override
  public String get() {
    return "de.ey.challenge.faq.viewmodel.ChallengeFAQViewModel";
  }

  /**
   * The JVM builds INSTANCE once, on first access to this holder, without locking; the factory has
   * no fields, so one instance serves every caller.
   */
  public static final class InstanceHolder {
    static final ChallengeFAQViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChallengeFAQViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
