/*
 * Supplies the fully qualified class name of ConsentSettingsViewModel as a plain string on every
 * get call, and the nested holder's static block constructs one factory when that holder is
 * initialized.
 */
package de.quadetia.pro.consentmanagement.ui.consentsettings.viewmodel;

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
public final class ConsentSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // A string literal, so renaming or moving ConsentSettingsViewModel leaves this text unchanged
    // unless it is edited too.
    return "de.quadetia.pro.consentmanagement.ui.consentsettings.viewmodel.ConsentSettingsViewModel";
  }

  public static final class InstanceHolder {
    static {
      new ConsentSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
