/*
 * Factory that returns the fully qualified class name of ActivityDetailViewModel as a String key.
 */
package de.quadetia.pro.motivation.ui.details.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ActivityDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The string is this package's name followed by ActivityDetailViewModel, the origin class of
    // the HiltModules file.
    return "de.quadetia.pro.motivation.ui.details.viewmodel.ActivityDetailViewModel";
  }

  /**
   * Static block builds one factory on first holder initialization; nothing keeps it.
   */
  public static final class InstanceHolder {
    static {
      new ActivityDetailViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
