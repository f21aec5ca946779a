/*
 * Supplies a string key for CreatePlanViewModel; InstanceHolder creates one instance in its static
 * initializer when the holder class is first initialized.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel;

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
public final class CreatePlanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  // Returns the view model's fully qualified name as a fixed literal, which must be edited
  // whenever that class is renamed or moved to another package.
  @Override
  public final Object get() {
    return "de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreatePlanViewModel";
  }

  public static final class InstanceHolder {
    static {
      new CreatePlanViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
