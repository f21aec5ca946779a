/*
 * Hands out the OCMasterDataManagerImpl held in that class's static instance field instead of
 * building a new manager. Each get call reads the field again, so callers receive whatever object
 * it holds at that moment.
 */
package de.ey.opencontract.module.consent.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ConsentManagerModule_ProvidesMasterDataProviderImplFactory implements Factory {
    @Override
    public final Object get() {
        // The two getClass calls only dereference the companion objects; their Class results are
        // discarded.
        ConsentManagerModule.Companion.getClass();
        OCMasterDataManagerImpl.Companion.getClass();
        OCMasterDataManagerImpl instance = OCMasterDataManagerImpl.instance;
        Preconditions.c(instance);
        return instance;
    }

    /**
     * Its static initializer builds one factory when the holder class is first initialized and
     * keeps no reference to it.
     */
    public static final class InstanceHolder {
        static {
            new ConsentManagerModule_ProvidesMasterDataProviderImplFactory();
        }
    }
}
