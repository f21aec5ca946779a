package de.quadetia.pro.healthmagazin.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Hilt module object with no provider methods, so it binds nothing.
 */
@Module
@InstallIn()
object HealthMagazineModule {

}
