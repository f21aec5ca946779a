package de.ey.aokselection.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Hilt module for this feature; it declares no bindings of its own.
 */
@Module
@InstallIn()
internal object AokSelectionModule
