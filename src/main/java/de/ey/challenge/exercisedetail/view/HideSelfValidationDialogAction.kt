/*
 * Wraps a view-model call as a no-argument function that always asks to hide the self-validation
 * dialog by passing false.
 */
package de.ey.challenge.exercisedetail.view

import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailViewModel

private class HideSelfValidationDialogAction(
    private val viewModel: ExerciseDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.shouldShowSelfValidationDialog(false)
    }
}
