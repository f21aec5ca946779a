package de.ey.challenge.info.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import de.ey.opencontract.base.theme.OCTheme

/**
 * Preview of the challenge information screen under OCTheme.
 */
@Preview
@Composable
private fun ChallengeInfoScreenPreview() {
    OCTheme(
        content = {
        }
    )
}
