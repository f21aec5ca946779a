/*
 * Draws a full-screen page with a "Sentry" title and one button, and passes the button's click
 * straight to SentryViewModel.onAppCrashClicked. The composable keeps no state of its own. The
 * caller supplies the view model, and the preview gets one from Hilt. The handler logs an error
 * and throws a RuntimeException, so tapping the button ends the app on purpose.
 */
package de.ey.engineroom.sentry.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.engineroom.sentry.viewmodel.SentryViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.PrimaryInline
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * SentryScreen. This screen contains code which will break the application so that the app crashes.
 */
@Composable
fun SentryScreen(
    viewModel: SentryViewModel
) {
    // The Box fills the screen, paints it with the theme background and centres its only child,
    // the Column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = OCTheme.colors.background,
                shape = RectangleShape
            ),
        contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title uses the theme's title style with 8 dp padding.
            ocTextFromString("Sentry",
                modifier = Modifier.padding(8.dp),
                style = OCTheme.typography.title
            )
            // The method reference calls onAppCrashClicked on every tap, and nothing here catches
            // the exception it throws.
            OCButton(
                onClick = viewModel::onAppCrashClicked,
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                type = PrimaryInline,
                text = "Crash the App")
        }
    }
}

@Preview
@Composable
private fun SentryScreenPreview() {
    // The preview gets its view model from Hilt through hiltViewModel() instead of building one
    // directly.
    SentryScreen(viewModel = hiltViewModel())
}
