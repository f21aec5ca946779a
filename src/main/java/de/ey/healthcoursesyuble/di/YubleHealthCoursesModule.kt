package de.ey.healthcoursesyuble.di

import dagger.Module
import dagger.hilt.InstallIn

@InstallIn()
@Module
object YubleHealthCoursesModule
