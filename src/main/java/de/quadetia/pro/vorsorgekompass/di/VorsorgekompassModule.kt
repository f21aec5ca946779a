package de.quadetia.pro.vorsorgekompass.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Anything bound here lives in SingletonComponent, so it is reachable from the whole application.
 */
@Module
@InstallIn(SingletonComponent::class)
object VorsorgekompassModule {

}
