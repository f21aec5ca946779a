package de.ey.doctorsearch.network.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/**
 * Anything bound here lives only as long as its ViewModel.
 */
@Module
@InstallIn(ViewModelComponent::class)
object DoctorSearchModule {
}
