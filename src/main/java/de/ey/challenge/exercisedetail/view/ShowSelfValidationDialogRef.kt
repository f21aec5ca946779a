/*
 * Function object that passes its Boolean straight to shouldShowSelfValidationDialog.
 * BottomStickyButtonAction calls it with true when showBackDialog and isCurrentActivity are both
 * set.
 */
package de.ey.challenge.exercisedetail.view

import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailViewModel

internal class ShowSelfValidationDialogRef(
    private val viewModel: ExerciseDetailViewModel,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.shouldShowSelfValidationDialog(value)
    }
}
