package de.ey.onboarding.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so any bindings it declares live for the whole application.
 */
@Module
@InstallIn(SingletonComponent::class)
object OnboardingModule
