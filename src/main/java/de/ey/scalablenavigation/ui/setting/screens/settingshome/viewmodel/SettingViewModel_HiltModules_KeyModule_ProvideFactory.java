/*
 * Returns the fully qualified class name of SettingViewModel as a constant String through Dagger's
 * raw Factory interface, with one instance stored in a nested holder class.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The same interned String object comes back on every call.
    return "de.ey.scalablenavigation.ui.setting.screens.settingshome.viewmodel.SettingViewModel";
  }

  public static final class InstanceHolder {
    /**
     * The JVM sets this field once, when it first initializes InstanceHolder, and class
     * initialization does not run again.
     */
    private static final SettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
