package de.ey.opencontract.module.consent.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.ey.opencontract.module.consent.OCConsentManager
import de.ey.opencontract.module.consent.OCConsentManagerImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl

/**
 * Hilt module installed in the singleton component; binds the consent manager and the shared master data store.
 */
@Module
@InstallIn(SingletonComponent::class)
object ConsentManagerModule {

    @Provides
    fun provideConsentManager(): OCConsentManager = OCConsentManagerImpl()

    /**
     * Every consumer gets the one shared master data store.
     */
    @Provides
    fun providesMasterDataProviderImpl(): OCMasterDataManager = OCMasterDataManagerImpl.instance

    /**
     * The same shared store, for classes that take the implementation type.
     */
    @Provides
    fun provideMasterDataManagerImpl(): OCMasterDataManagerImpl = OCMasterDataManagerImpl.instance
}
