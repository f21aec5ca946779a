package de.quadetia.pro.healthmagazin.ui.details.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HeathMagazineDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  /**
   * Supplies the details view model's key, a fixed string that is the same on every call.
   */
  @Override
  public final Object get() {
    // This equals the fully qualified name of HeathMagazineDetailsViewModel, as Class.getName()
    // gives it.
    return "de.quadetia.pro.healthmagazin.ui.details.viewmodel.HeathMagazineDetailsViewModel";
  }

  /**
   * Loading this holder runs the static block, which builds one factory and keeps no reference to
   * it.
   */
  public static final class InstanceHolder {
    static {
      new HeathMagazineDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
