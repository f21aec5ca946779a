/*
 * A Dagger factory whose get() needs no dependencies and builds a MagazineInAppReviewManager with
 * its no-argument constructor. The nested InstanceHolder's static initializer constructs one
 * factory when that holder class is initialized.
 */
package de.quadetia.pro.healthmagazin.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.quadetia.pro.healthmagazin.common.MagazineInAppReviewManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HealthMagazineModule_ProvideInAppReviewUtilityFactory implements Factory {
  @Override
  public final Object get() {
    // This factory keeps no cached instance, so each call returns a freshly constructed manager.
    return new MagazineInAppReviewManager();
  }

  public static final class InstanceHolder {
    static {
      new HealthMagazineModule_ProvideInAppReviewUtilityFactory();
    }
  }
}
