/*
 * Factory that supplies the fully qualified class name of ConsentBeforeLoginViewModel as a String
 * key.
 */
package de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ConsentBeforeLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The string is this package's name followed by ConsentBeforeLoginViewModel, the class named
    // in the HiltModules origin annotation.
    return "de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel.ConsentBeforeLoginViewModel";
  }

  /**
   * Static block creates one factory when the holder is first initialized; the instance is not
   * kept.
   */
  public static final class InstanceHolder {
    static {
      new ConsentBeforeLoginViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
