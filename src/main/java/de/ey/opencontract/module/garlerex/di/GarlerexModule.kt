package de.ey.opencontract.module.garlerex.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Declares no bindings, so installing it adds nothing to the graph.
 */
@Module
@InstallIn
object GarlerexModule {
}
