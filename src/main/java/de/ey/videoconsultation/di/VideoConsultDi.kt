/*
 * Declares an empty Hilt module installed in the singleton component.
 */
package de.ey.videoconsultation.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
object VideoConsultDi
