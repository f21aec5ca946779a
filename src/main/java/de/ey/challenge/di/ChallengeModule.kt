package de.ey.challenge.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.ey.challenge.data.repository.ChallengeFAQRepository
import de.ey.challenge.data.repository.ChallengeFAQRepositoryImpl
import de.ey.challenge.data.repository.ChallengeOnboardingRepository
import de.ey.challenge.data.repository.ChallengeOnboardingRepositoryImpl

/**
 * Hilt module in the singleton component: binds the challenge repositories to their
 * implementations.
 */
@Module
@InstallIn(SingletonComponent::class)
object ChallengeModule {

    @Provides
    internal fun provideChallengeOnboardingRepository(
        repository: ChallengeOnboardingRepositoryImpl,
    ): ChallengeOnboardingRepository = repository

    @Provides
    internal fun provideChallengeFAQRepository(
        repository: ChallengeFAQRepositoryImpl,
    ): ChallengeFAQRepository = repository
}
