/*
 * Narrows trackExerciseDetailScreenActions to three arguments. Every call appends the fixed
 * "Klicken" value and null for the last two parameters; contentTypeValue may itself be null.
 */
package de.ey.challenge.exercisedetail.view

import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailViewModel

internal class TrackExerciseDetailActionRef(
    private val viewModel: ExerciseDetailViewModel,
) : (String, String, String?) -> Unit {
    override fun invoke(action: String, contentType: String, contentTypeValue: String?) {
        viewModel.trackExerciseDetailScreenActions(action, contentType, contentTypeValue, "Klicken", null, null)
    }
}
