package de.ey.doctorsearch.network.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import de.ey.doctorsearch.network.repo.DoctorSearchRepository
import de.ey.doctorsearch.network.repo.DoctorSearchRepositoryImpl

/**
 * Anything bound here lives only as long as its ViewModel.
 */
@Module
@InstallIn(ViewModelComponent::class)
object DoctorSearchModule {

    /**
     * The view models ask for the repository interface; the network implementation answers it.
     */
    @Provides
    fun provideDoctorSearchRepository(repository: DoctorSearchRepositoryImpl): DoctorSearchRepository =
        repository
}
