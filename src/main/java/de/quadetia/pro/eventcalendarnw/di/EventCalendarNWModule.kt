/*
 * Declares an empty Hilt module installed in the singleton component, so it adds no bindings.
 */
package de.quadetia.pro.eventcalendarnw.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal object EventCalendarNWModule
