package de.ey.aokselection.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt module for this feature; it declares no bindings of its own.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object AokSelectionModule
