/*
 * Maps the IODispatcher and DefaultDispatcher qualifiers to the library's IO and Default
 * dispatchers, so classes request a CoroutineDispatcher by qualifier.
 */
package de.ey.commons.di.coroutine

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Provides the library dispatchers under the qualifiers the app injects.
 */
@Module
@InstallIn(SingletonComponent::class)
object CoroutinesDispatchersModule {

    /**
     * Dispatchers.IO is a shared object, so every injector gets the same dispatcher even without a
     * scope.
     */
    @Provides
    @IODispatcher
    fun provideIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * This dispatcher drives the application scope.
     */
    @Provides
    @DefaultDispatcher
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
