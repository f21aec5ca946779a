package de.quadetia.pro.healthmagazin.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt module object with no provider methods, so it binds nothing.
 */
@Module
@InstallIn(SingletonComponent::class)
object HealthMagazineModule {

}
