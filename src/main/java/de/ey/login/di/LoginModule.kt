/*
 * Hilt module in the singleton component; it declares no bindings.
 */
package de.ey.login.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object LoginModule
