/*
 * get() hands back the full class name of ClarimedisViewModel as a constant String.
 * InstanceHolder's static initializer creates one factory instance on first initialization of that
 * class.
 */
package de.ey.clarimedis.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClarimedisViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Object get() {
    return "de.ey.clarimedis.viewmodel.ClarimedisViewModel";
  }

  public static final class InstanceHolder {
    static {
      new ClarimedisViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
