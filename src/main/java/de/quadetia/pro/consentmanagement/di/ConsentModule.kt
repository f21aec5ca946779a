package de.quadetia.pro.consentmanagement.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Bindings added here share the application-wide singleton lifetime.
 */
@InstallIn(SingletonComponent::class)
@Module
object ConsentModule
