/*
 * Holds a preview entry that opens the app theme with an empty body, so it renders no screen
 * content.
 */
package de.ey.challenge.assesment.overview.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.base.theme.OCTheme

@Preview
@Composable
private fun PreviewAssessmentOverViewScreen() {
    OCTheme {
    }
}
