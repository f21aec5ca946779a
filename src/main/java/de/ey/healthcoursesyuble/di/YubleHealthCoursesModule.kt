/*
 * Hilt module installed in the singleton component; it declares no bindings.
 */
package de.ey.healthcoursesyuble.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
object YubleHealthCoursesModule
