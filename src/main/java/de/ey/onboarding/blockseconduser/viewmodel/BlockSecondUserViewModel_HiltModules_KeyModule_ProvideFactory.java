/*
 * Dagger factory that supplies the second-user blocking view model's fully qualified class name as
 * a string.
 */
package de.ey.onboarding.blockseconduser.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlockSecondUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The literal is the view model's package plus class name, so moving or renaming that class
    // means changing this string.
    return "de.ey.onboarding.blockseconduser.viewmodel.BlockSecondUserViewModel";
  }

  /**
   * The static initializer runs once, on first initialization of the holder, and constructs one
   * factory.
   */
  public static final class InstanceHolder {
    static {
      new BlockSecondUserViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
