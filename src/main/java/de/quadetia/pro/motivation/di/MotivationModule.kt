package de.quadetia.pro.motivation.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in the singleton component, so any binding added here lives for the whole app.
 */
@InstallIn(SingletonComponent::class)
@Module
object MotivationModule {
}
