package de.ey.challenge.info.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import de.ey.opencontract.base.theme.ProvideOCTheme

/**
 * Preview of the challenge information screen under ProvideOCTheme.
 */
@Preview
@Composable
private fun ChallengeInfoScreenPreview() {
    ProvideOCTheme(
        content = {
        }
    )
}
