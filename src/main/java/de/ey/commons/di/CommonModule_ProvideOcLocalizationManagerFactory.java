/*
 * Supplies the OCLocalizationManager stored in that class's static instance field. get() first
 * touches CommonModule.INSTANCE and the Companion, then reads the field and passes it to
 * Preconditions.c before returning it.
 */
package de.ey.commons.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.ey.opencontract.module.localization.OCLocalizationManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommonModule_ProvideOcLocalizationManagerFactory implements Factory {
  @Override
  public Object get() {
    // getClass() calls act as null checks on the module and companion instances
    CommonModule.INSTANCE.getClass();
    OCLocalizationManager.Companion.getClass();
    // Read fresh on each call, so the factory caches nothing and returns whatever the field holds
    // now.
    OCLocalizationManager manager = OCLocalizationManager.instance;
    Preconditions.c(manager);
    return manager;
  }

  public static final class InstanceHolder {
    static {
      new CommonModule_ProvideOcLocalizationManagerFactory();
    }
  }
}
