/*
 * Supplies the fully qualified class name of ConsentHistoryViewModel as a plain string each time
 * get is called, and the nested holder's static block constructs one factory when that holder is
 * initialized.
 */
package de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel;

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
public final class ConsentHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // A string literal, so renaming or moving the view model class leaves this text unchanged
    // unless it is edited too.
    return "de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel.ConsentHistoryViewModel";
  }

  public static final class InstanceHolder {
    static {
      new ConsentHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
