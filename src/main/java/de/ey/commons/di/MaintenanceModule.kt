package de.ey.commons.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Has no provider methods, so it adds no bindings to the graph.
 */
@Module
@InstallIn(SingletonComponent::class)
object MaintenanceModule
