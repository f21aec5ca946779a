/*
 * Hilt module in the singleton component that supplies the shared QuadetiaBasePlugin instance and
 * binds repository interfaces to their implementations. The providers carry no scope, so Hilt
 * calls them on each request.
 */
package de.ey.navidabase.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.ey.navidabase.QuadetiaBasePlugin
import de.ey.navidabase.repository.AppUpdateRepository
import de.ey.navidabase.repository.AppUpdateRepositoryImpl
import de.ey.navidabase.repository.SplashRepository
import de.ey.navidabase.repository.SplashRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
object QuadetiaBaseModule {

    /**
     * Hands out the existing instance rather than building a new one.
     */
    @Provides
    fun provideQuadetiaBasePlugin(): QuadetiaBasePlugin = QuadetiaBasePlugin.instance

    /**
     * Hilt must be able to construct SplashRepositoryImpl for this binding to resolve.
     */
    @Provides
    internal fun provideSplashRepository(repository: SplashRepositoryImpl): SplashRepository = repository

    @Provides
    internal fun provideAppUpdateRepository(repository: AppUpdateRepositoryImpl): AppUpdateRepository =
        repository
}
