/*
 * Contract for producing the exercise detail screen's UI state synchronously.
 */
package de.ey.challenge.exercisedetail.data.repository

import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailUiState

interface ExerciseDetailRepository {

  fun loadUiState(): ExerciseDetailUiState
}
