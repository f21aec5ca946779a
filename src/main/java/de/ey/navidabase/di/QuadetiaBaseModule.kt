package de.ey.navidabase.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.ey.navidabase.QuadetiaBasePlugin

/**
 * Installed in SingletonComponent, so bindings added here live as long as the application.
 */
@Module
@InstallIn(SingletonComponent::class)
object QuadetiaBaseModule {

    @Provides
    fun provideQuadetiaBasePlugin(): QuadetiaBasePlugin = QuadetiaBasePlugin.instance
}
