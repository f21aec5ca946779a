package de.ey.opencontract.module.consent.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt module installed in the singleton component; declares no bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
object ConsentManagerModule {

}
