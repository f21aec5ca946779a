/*
 * Supplies a string key for VorsorgeInfoScreenViewModel; InstanceHolder builds one instance in its
 * static initializer when the holder class is first initialized.
 */
package de.quadetia.pro.vorsorgekompass.common.view.infoscreen;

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
public final class VorsorgeInfoScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  // Returns the view model's fully qualified name as a fixed literal, so it must be updated
  // whenever that class is renamed or moved to another package.
  @Override
  public final Object get() {
    return "de.quadetia.pro.vorsorgekompass.common.view.infoscreen.VorsorgeInfoScreenViewModel";
  }

  public static final class InstanceHolder {
    static {
      new VorsorgeInfoScreenViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
