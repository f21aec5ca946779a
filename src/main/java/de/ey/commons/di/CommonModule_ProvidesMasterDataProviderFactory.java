/*
 * Supplies the OCMasterDataManagerImpl held in that class's static instance field. get() first
 * touches CommonModule.INSTANCE and the Companion, then reads the field and passes it through
 * Preconditions.c before returning the same object.
 */
package de.ey.commons.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommonModule_ProvidesMasterDataProviderFactory implements Factory {
  @Override
  public Object get() {
    // getClass() calls act as null checks on the module and companion instances
    CommonModule.INSTANCE.getClass();
    OCMasterDataManagerImpl.Companion.getClass();
    // Read on each call rather than stored, so the result follows whatever instance holds at that
    // moment.
    OCMasterDataManagerImpl manager = OCMasterDataManagerImpl.instance;
    Preconditions.c(manager);
    return manager;
  }

  public static final class InstanceHolder {
    static {
      new CommonModule_ProvidesMasterDataProviderFactory();
    }
  }
}
