package de.quadetia.pro.komootmotivation.ui.activity.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GuestLoginPromptDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  /**
   * Supplies the guest login prompt dialog view model's key, a fixed string that is the same on
   * every call.
   */
  @Override
  public final Object get() {
    // This equals the fully qualified name of GuestLoginPromptDialogViewModel, as Class.getName()
    // gives it.
    return "de.quadetia.pro.komootmotivation.ui.activity.viewmodel.GuestLoginPromptDialogViewModel";
  }

  /**
   * Loading this holder runs the static block, which builds one factory and keeps no reference to
   * it.
   */
  public static final class InstanceHolder {
    static {
      new GuestLoginPromptDialogViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
