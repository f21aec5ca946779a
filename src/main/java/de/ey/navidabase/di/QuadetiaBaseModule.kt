package de.ey.navidabase.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so bindings added here live as long as the application.
 */
@Module
@InstallIn(SingletonComponent::class)
object QuadetiaBaseModule {
}
