package de.ey.commons.di.coroutine

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no bindings, so these dispatcher qualifiers get no providers here.
 */
@Module
@InstallIn(SingletonComponent::class)
object CoroutinesDispatchersModule
