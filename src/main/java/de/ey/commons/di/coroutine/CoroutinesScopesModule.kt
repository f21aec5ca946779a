package de.ey.commons.di.coroutine

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no bindings, so no coroutine scope is provided here.
 */
@Module
@InstallIn(SingletonComponent::class)
object CoroutinesScopesModule
