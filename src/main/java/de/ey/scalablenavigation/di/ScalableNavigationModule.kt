/*
 * Supplies Hilt's singleton component with one shared instance of each of the three repositories.
 * Each is built from the network manager, and the navigation repository also gets the
 * configuration and master-data managers. Dagger resolves these parameters from other bindings in
 * the graph.
 */
package de.ey.scalablenavigation.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepositoryImpl
import de.ey.scalablenavigation.data.repository.dataexport.DataExportRepository
import de.ey.scalablenavigation.data.repository.dataexport.DataExportRepositoryImpl
import de.ey.scalablenavigation.data.repository.motivation.DomainMotivationRepository
import de.ey.scalablenavigation.data.repository.motivation.DomainMotivationRepositoryImpl
import javax.inject.Singleton

/**
 * Binds the repositories of the scalable navigation to their network implementations.
 */
@Module
@InstallIn(SingletonComponent::class)
object ScalableNavigationModule {

    @Provides
    @Singleton
    fun providesDataExportRepository(networkManager: OCNetworkManager): DataExportRepository =
        DataExportRepositoryImpl(networkManager)

    /**
     * The declared type is the interface, so consumers never see the implementation class.
     */
    @Provides
    @Singleton
    fun providesDomainMotivationRepository(networkManager: OCNetworkManager): DomainMotivationRepository =
        DomainMotivationRepositoryImpl(networkManager)

    /**
     * Requests the concrete OCMasterDataManagerImpl, so the graph needs a binding for that class
     * itself.
     */
    @Provides
    @Singleton
    fun providesScalableNavigationRepository(
        networkManager: OCNetworkManager,
        configurationManager: OCConfigurationManager,
        masterDataManager: OCMasterDataManagerImpl
    ): ScalableNavigationRepository =
        ScalableNavigationRepositoryImpl(networkManager, configurationManager, masterDataManager)
}
