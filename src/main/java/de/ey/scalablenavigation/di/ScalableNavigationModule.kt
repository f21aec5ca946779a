package de.ey.scalablenavigation.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * It declares no bindings, so it adds nothing to the Hilt graph.
 */
@Module
@InstallIn()
object ScalableNavigationModule
