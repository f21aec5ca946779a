/*
 * get() returns the fixed String naming FitnessTrackingOverViewViewModel by its full package path,
 * and it takes no inputs. InstanceHolder's static block constructs a factory once, when that
 * nested class is first initialized.
 */
package de.ey.challenge.tracking.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FitnessTrackingOverViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Object get() {
    return "de.ey.challenge.tracking.viewmodel.FitnessTrackingOverViewViewModel";
  }

  public static final class InstanceHolder {
    static {
      new FitnessTrackingOverViewViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
