/*
 * A Dagger Factory whose get returns the fully qualified class name of
 * OnlineConsultationWebViewModel as a constant string, and which has a holder class that builds an
 * instance once.
 */
package de.ey.onlineconsultation.docdirect.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnlineConsultationWebViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // This literal must keep matching the view model's real package and class name, so moving or
    // renaming that class means changing this string too.
    return "de.ey.onlineconsultation.docdirect.viewmodel.OnlineConsultationWebViewModel";
  }

  public static final class InstanceHolder {
    static {
      new OnlineConsultationWebViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
