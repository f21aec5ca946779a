package de.ey.opencontract.module.authentication.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in the singleton component, so bindings declared here live as long as the application.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object AuthenticationModule {
}
