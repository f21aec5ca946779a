/*
 * Draws a full-screen backdrop in the theme's background color with a centered illustration, and
 * tells accessibility services to skip it. A preview shows the backdrop wrapped in the theme.
 */
package de.ey.commons.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

import de.ey.commons.R
import de.ey.opencontract.base.theme.OCTheme

/**
 * The opt-in is required because invisibleToUser is marked experimental in Compose UI.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun QuadetiaBiometricPromptBackground() {
    // Vertical scrolling lets an illustration taller than the viewport still be reached, and the
    // rectangular background fills the whole area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(OCTheme.colors.background, shape = RectangleShape)
            .semantics(mergeDescendants = false) {
                // Hides the box and its image from accessibility services, so screen readers do
                // not announce this purely decorative backdrop.
                invisibleToUser()
            },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_biometric_background_illustration),
            contentDescription = null,
        )
    }
}

@Preview
@Composable
private fun QuadetiaBiometricPromptBackgroundPreview() {
    OCTheme {
        QuadetiaBiometricPromptBackground()
    }
}
