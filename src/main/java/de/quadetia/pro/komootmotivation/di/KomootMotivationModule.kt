package de.quadetia.pro.komootmotivation.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no bindings yet; anything provided here would live for the whole application.
 */
@Module
@InstallIn(SingletonComponent::class)
object KomootMotivationModule
