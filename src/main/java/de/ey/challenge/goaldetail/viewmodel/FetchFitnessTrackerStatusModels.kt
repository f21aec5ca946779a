/*
 * Returns the fitness tracker status models straight from fitnessTrackerRepository.
 */
package de.ey.challenge.goaldetail.viewmodel

suspend fun GoalDetailViewModel.fetchFitnessTrackerStatusModels() =
    fitnessTrackerRepository.getStatusModels()
