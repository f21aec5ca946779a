package de.ey.videoconsultation.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Empty module object declaring no bindings, so Hilt receives nothing from it.
 */
@InstallIn
@Module
object VideoConsultDi
