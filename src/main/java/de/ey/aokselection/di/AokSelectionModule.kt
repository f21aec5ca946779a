/*
 * Supplies the AOK selection repository to the Hilt singleton graph. The provider builds an
 * AokSelectionRepositoryImpl from the master data manager and plugin config manager that Hilt
 * injects.
 */
package de.ey.aokselection.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.ey.aokselection.data.repository.AokSelectionRepository
import de.ey.aokselection.data.repository.AokSelectionRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager

/**
 * Hilt module for this feature: binds the AOK selection repository.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object AokSelectionModule {

    /**
     * The provider is unscoped, so Dagger builds a new repository for each injection request.
     */
    @Provides
    fun provideAokSelectionRepository(
        ocMasterDataManagerImpl: OCMasterDataManagerImpl,
        pluginConfigManager: PluginConfigManager
    ): AokSelectionRepository = AokSelectionRepositoryImpl(ocMasterDataManagerImpl, pluginConfigManager)
}
