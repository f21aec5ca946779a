package de.ey.challenge.exercisedetail.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.base.theme.ProvideOCTheme

/**
 * Wraps the preview in ProvideOCTheme so that themed values are available.
 */
@Composable
@Preview
private fun ExerciseDetailPreview() {
    ProvideOCTheme {
        ExerciseDetailScreenPreview()
    }
}
