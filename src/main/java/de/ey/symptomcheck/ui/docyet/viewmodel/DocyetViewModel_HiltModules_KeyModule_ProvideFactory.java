/*
 * Supplies the key string for DocyetViewModel: get() returns the class's fully qualified name, and
 * InstanceHolder keeps one shared factory instance.
 */
package de.ey.symptomcheck.ui.docyet.viewmodel;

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
public final class DocyetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // Equals DocyetViewModel.class.getName() for this top-level class, so renaming or moving the
    // class requires changing this literal.
    return "de.ey.symptomcheck.ui.docyet.viewmodel.DocyetViewModel";
  }

  public static final class InstanceHolder {
    private static final DocyetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DocyetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
