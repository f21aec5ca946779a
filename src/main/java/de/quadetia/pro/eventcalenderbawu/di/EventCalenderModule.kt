/*
 * Empty Hilt module installed in the singleton component, declaring no bindings.
 */
package de.quadetia.pro.eventcalenderbawu.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object EventCalenderModule
