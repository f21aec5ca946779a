/*
 * Renders the status card once per state for device previews, each inside OCTheme with fixed text
 * and a click handler that does nothing.
 */
package de.ey.opencontract.uicomponents.statuscard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews
@Composable
fun OCStatusCardSuccessPreview() {
    // OCTheme supplies the OCTheme colours, dimens and typography the card reads.
    OCTheme {
        // The Success preview shows the check icon with its success tint and a button.
        OCStatusCard(
            modifier = Modifier,
            title = "Success",
            description = "Everything went well.",
            buttonText = "Not now",
            cardState = Success,
            onClick = {},
        )
    }
}

@DevicePreviews
@Composable
fun OCStatusCardPendingPreview() {
    OCTheme {
        // The empty buttonText here previews the card without its button.
        OCStatusCard(
            modifier = Modifier,
            title = "Pending",
            description = "Please check back later.",
            buttonText = "",
            cardState = Pending,
            onClick = {},
        )
    }
}

@DevicePreviews
@Composable
fun OCStatusCardFailedPreview() {
    OCTheme {
        // The Failed preview shows the cross icon with a Retry button.
        OCStatusCard(
            modifier = Modifier,
            title = "Something went wrong",
            description = "Please try again.",
            buttonText = "Retry",
            cardState = Failed,
            onClick = {},
        )
    }
}
