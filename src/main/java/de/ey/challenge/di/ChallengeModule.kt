/*
 * Maps each challenge repository interface to an implementation for Hilt's application-wide
 * singleton component. Eight provider methods hand back the implementation instance that Dagger
 * builds and passes in, so anything injecting the interface receives that object. The ninth builds
 * its implementation itself and is scoped, so one instance is shared.
 */
package de.ey.challenge.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import de.ey.challenge.data.repository.AssessmentRepository
import de.ey.challenge.data.repository.AssessmentRepositoryImpl
import de.ey.challenge.data.repository.ChallengeFAQRepository
import de.ey.challenge.data.repository.ChallengeFAQRepositoryImpl
import de.ey.challenge.data.repository.ChallengeOnboardingRepository
import de.ey.challenge.data.repository.ChallengeOnboardingRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepository
import de.ey.challenge.data.repository.ChallengeRepositoryImpl
import de.ey.challenge.data.repository.FoodieAssessmentRepository
import de.ey.challenge.data.repository.FoodieAssessmentRepositoryImpl
import de.ey.challenge.data.repository.PushNotificationReminderRepository
import de.ey.challenge.data.repository.PushNotificationReminderRepositoryImpl
import de.ey.challenge.data.repository.fitnesstracker.FitnessTrackerRepository
import de.ey.challenge.data.repository.fitnesstracker.FitnessTrackerRepositoryImpl
import de.ey.challenge.data.repository.foodie.FoodieRepository
import de.ey.challenge.data.repository.foodie.FoodieRepositoryImpl
import de.ey.challenge.data.repository.info.ChallengeInfoRepository
import de.ey.challenge.data.repository.info.ChallengeInfoRepositoryImpl

/**
 * Hilt module in the singleton component: binds the challenge repositories to their
 * implementations.
 */
@Module
@InstallIn(SingletonComponent::class)
object ChallengeModule {

    /**
     * Dagger must be able to create ChallengeOnboardingRepositoryImpl itself, through an
     * injectable constructor or another binding, or the graph does not compile. This method and
     * its seven siblings carry no scope, so how often a new implementation is created depends only
     * on how the implementation class is scoped.
     */
    @Provides
    internal fun provideChallengeOnboardingRepository(
        repository: ChallengeOnboardingRepositoryImpl,
    ): ChallengeOnboardingRepository = repository

    @Provides
    internal fun provideChallengeFAQRepository(
        repository: ChallengeFAQRepositoryImpl,
    ): ChallengeFAQRepository = repository

    @Provides
    internal fun provideChallengeRepository(
        repository: ChallengeRepositoryImpl,
    ): ChallengeRepository = repository

    @Provides
    internal fun providesPushNotificationReminderRepository(
        repository: PushNotificationReminderRepositoryImpl,
    ): PushNotificationReminderRepository = repository

    @Provides
    internal fun provideFoodieRepository(
        repository: FoodieRepositoryImpl,
    ): FoodieRepository = repository

    @Provides
    internal fun provideFoodieAssessmentRepository(
        repository: FoodieAssessmentRepositoryImpl,
    ): FoodieAssessmentRepository = repository

    @Provides
    internal fun provideFitnessTrackerRepository(
        repository: FitnessTrackerRepositoryImpl,
    ): FitnessTrackerRepository = repository

    @Provides
    internal fun provideAssessmentRepository(
        repository: AssessmentRepositoryImpl,
    ): AssessmentRepository = repository

    @Provides
    @Singleton
    internal fun provideChallengeInfoRepository(): ChallengeInfoRepository = ChallengeInfoRepositoryImpl()
}
