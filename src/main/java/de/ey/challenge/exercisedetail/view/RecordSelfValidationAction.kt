/*
 * No-argument function object that forwards every call to the view model's recordSelfValidation
 * and keeps no state other than the view model reference.
 */
package de.ey.challenge.exercisedetail.view

import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailViewModel

private class RecordSelfValidationAction(
    private val viewModel: ExerciseDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.recordSelfValidation()
    }
}
