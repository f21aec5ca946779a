/*
 * Gives out the fully qualified class name of PrivacyTermsViewModel as a constant String through
 * Dagger's raw Factory interface, and keeps one shared instance in a nested holder class that the
 * JVM initializes on demand.
 */
package de.ey.scalablenavigation.ui.setting.screens.webviewprivacyterms.viewmodel;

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
public final class PrivacyTermsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // Each call returns the same interned literal, so results compare equal under both == and
    // equals.
    return "de.ey.scalablenavigation.ui.setting.screens.webviewprivacyterms.viewmodel.PrivacyTermsViewModel";
  }

  public static final class InstanceHolder {
    /**
     * Set once, when the JVM first initializes InstanceHolder.
     */
    private static final PrivacyTermsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrivacyTermsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
