package de.ey.symptomcheck.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Declares no bindings; being an object, Hilt never needs to construct it.
 */
@Module
@InstallIn
object SymptomCheckModule
