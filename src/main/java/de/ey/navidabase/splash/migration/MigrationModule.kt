/*
 * An empty Hilt module installed in the singleton component, with no bindings.
 */
package de.ey.navidabase.splash.migration

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object MigrationModule {


}
