package de.ey.challenge.exercisedetail.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.base.theme.OCTheme

/**
 * Wraps the preview in OCTheme so that themed values are available.
 */
@Composable
@Preview
private fun ExerciseDetailPreview() {
    OCTheme {
        ExerciseDetailScreenPreview()
    }
}
