/*
 * Supplies a string key for MotivationDetailViewModel; InstanceHolder creates one instance in its
 * static initializer when the holder class is first initialized.
 */
package de.quadetia.pro.motivation.ui.details.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MotivationDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  // Returns the view model's fully qualified name as a fixed literal, which has to follow the
  // class whenever it is renamed or moved to another package.
  @Override
  public final Object get() {
    return "de.quadetia.pro.motivation.ui.details.viewmodel.MotivationDetailViewModel";
  }

  public static final class InstanceHolder {
    static {
      new MotivationDetailViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
