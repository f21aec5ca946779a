/*
 * Dagger Factory whose get() returns the activity view model's fully qualified class name as a
 * String. One lazily created instance lives in InstanceHolder.
 */
package de.quadetia.pro.motivation.ui.activity.viewmodel;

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
public final class MotivationActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // Tied to the real package and class name; if either changes and this string does not, the
    // returned name no longer matches the class.
    return "de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationActivityViewModel";
  }

  public static final class InstanceHolder {
    /**
     * Created on InstanceHolder's first initialization, which the JVM performs once, so every
     * caller receives the same instance.
     */
    static final MotivationActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MotivationActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
