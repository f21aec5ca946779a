/*
 * Declares an empty Hilt module installed in the singleton component, supplying no bindings.
 */
package de.ey.symptomcheck.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object SymptomCheckModule
