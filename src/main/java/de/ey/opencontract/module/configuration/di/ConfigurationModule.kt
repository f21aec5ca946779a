package de.ey.opencontract.module.configuration.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no bindings, so it adds nothing to the singleton graph.
 */
@InstallIn(SingletonComponent::class)
@Module
internal object ConfigurationModule {
}
