/*
 * Supplies a string key for VorsorgeExaminationDetailViewModel; InstanceHolder builds one instance
 * in its static initializer the first time the holder class is initialized.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel;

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
public final class VorsorgeExaminationDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  // Returns the view model's fully qualified name as a fixed literal, so renaming the class or
  // moving its package requires updating this string to keep the two matching.
  @Override
  public final Object get() {
    return "de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailViewModel";
  }

  public static final class InstanceHolder {
    static {
      new VorsorgeExaminationDetailViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
