package de.ey.scalablenavigation.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * It declares no bindings, so it adds nothing to the Hilt graph.
 */
@Module
@InstallIn(SingletonComponent::class)
object ScalableNavigationModule
