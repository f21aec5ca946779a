/*
 * Draws a full-screen background in the theme's background color with one centered image on it,
 * inside a vertically scrollable box. The preview function renders the same screen inside OCTheme
 * so that its color lookups can resolve.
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
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import de.ey.commons.R
import de.ey.opencontract.base.theme.OCTheme

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun QuadetiaBiometricPromptBackgroundScreen() {
    // The background comes after verticalScroll, so it is drawn on the scrolled content. The
    // semantics block exposes test tags as resource ids, which is why the file opts in to
    // ExperimentalComposeUiApi.
    Box(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(OCTheme.colors.background, RectangleShape)
            .semantics(false) { testTagsAsResourceId = true },
        Alignment.Center,
    ) {
        // With no content description, accessibility services treat the image as decoration.
        Image(
            painter = painterResource(R.drawable.onsucessbackground),
            contentDescription = null,
        )
    }
}

/**
 * Calls the screen with no arguments, so the preview shows exactly what the screen draws.
 */
@Composable
fun QuadetiaBiometricPromptBackgroundScreenPreview() {
    // OCTheme lookups inside the screen only resolve under OCTheme.
    OCTheme {
        QuadetiaBiometricPromptBackgroundScreen()
    }
}
