package de.quadetia.pro.healthcoursenw.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * The object has no members, so this module contributes no bindings.
 */
@InstallIn
@Module
object EventCalendarAokPlusModule
