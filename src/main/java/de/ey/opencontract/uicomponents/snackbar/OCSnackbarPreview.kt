/*
 * Renders OCSnackbar for visual inspection in each combination used here of state (Default,
 * Success, Error) and action shape (NoAction, SingleAction, TwoActions). Every function follows
 * the same path: OCTheme wraps a Column padded 16dp, which holds one OCSnackbar built from a
 * state, an OCSnackbarMessage and an OCSnackbarActions value. The functions share no state and
 * none calls another, so each can be edited or removed alone. All onClick callbacks are empty
 * lambdas, so pressing a button in an interactive preview changes nothing.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * Takes no parameters and returns nothing, like every preview here; it is the only case that uses
 * OCSnackbarActions.NoAction.
 */
@DevicePreviews
@Composable
fun OCSnackbarWithNoButtonDefaultPreview() {
    // Each preview is wrapped in OCTheme, so OCSnackbar draws with whatever theme this
    // provider supplies.
    OCTheme {
        // The 16dp padding applies on every side and keeps the snackbar off the preview's edges;
        // the same wrapper repeats in each function below.
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // The Default state with no actions gives the baseline that the Success and Error
            // cases can be compared against.
            OCSnackbar(
                state = OCSnackbarState.Default,
                message = OCSnackbarMessage("This is a message with no button"),
                actions = OCSnackbarActions.NoAction,
            )
        }
    }
}

@DevicePreviews
@Composable
fun OCSnackbarWithOneButtonDefaultPreview() {
    OCTheme {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // SingleAction wraps one OCAction whose onClick does nothing, so the label text is the
            // only visible input.
            OCSnackbar(
                state = OCSnackbarState.Default,
                message = OCSnackbarMessage("This is a message with one buttons"),
                actions = OCSnackbarActions.SingleAction(OCAction("ACTION", onClick = {})),
            )
        }
    }
}

@DevicePreviews
@Composable
fun OCSnackbarWithOneButtonSuccessPreview() {
    OCTheme {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // Same single-action shape as the Default case above, with the Success state and a
            // different message.
            OCSnackbar(
                state = OCSnackbarState.Success,
                message = OCSnackbarMessage("Pairing completed"),
                actions = OCSnackbarActions.SingleAction(OCAction("ACTION", onClick = {})),
            )
        }
    }
}

@DevicePreviews
@Composable
fun OCSnackbarWithOneButtonErrorPreview() {
    OCTheme {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // Uses the longest message in this group, paired with the Error state and one action.
            OCSnackbar(
                state = OCSnackbarState.Error,
                message = OCSnackbarMessage("Schedule update flight-123454 is performed"),
                actions = OCSnackbarActions.SingleAction(OCAction("ACTION", onClick = {})),
            )
        }
    }
}

@DevicePreviews
@Composable
fun OCSnackbarWithTwoButtonsDefaultPreview() {
    OCTheme {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // TwoActions receives its actions in order, first then second, and each has an empty
            // callback.
            OCSnackbar(
                state = OCSnackbarState.Default,
                message = OCSnackbarMessage("This is a message with two buttons"),
                actions = OCSnackbarActions.TwoActions(OCAction("ACTION", onClick = {}), OCAction("ACTION 2", onClick = {})),
            )
        }
    }
}

@DevicePreviews
@Composable
fun OCSnackbarWithTwoButtonsSuccessPreview() {
    OCTheme {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // The Success and Error two-action cases pass identical message and labels, so the
            // state is their only difference.
            OCSnackbar(
                state = OCSnackbarState.Success,
                message = OCSnackbarMessage("Message"),
                actions = OCSnackbarActions.TwoActions(OCAction("Action", onClick = {}), OCAction("Secondary Action", onClick = {})),
            )
        }
    }
}

@DevicePreviews
@Composable
fun OCSnackbarWithTwoButtonsErrorPreview() {
    OCTheme {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            OCSnackbar(
                state = OCSnackbarState.Error,
                message = OCSnackbarMessage("Message"),
                actions = OCSnackbarActions.TwoActions(OCAction("Action", onClick = {}), OCAction("Secondary Action", onClick = {})),
            )
        }
    }
}

/**
 * This function and the next two pass the same message and single action and differ only in state.
 */
@DevicePreviews
@Composable
fun OCSnackbarWithIconAndOneButtonDefaultPreview() {
    OCTheme {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            OCSnackbar(
                state = OCSnackbarState.Default,
                message = OCSnackbarMessage("Message"),
                actions = OCSnackbarActions.SingleAction(OCAction("Action", onClick = {})),
            )
        }
    }
}

@DevicePreviews
@Composable
fun OCSnackbarWithIconAndOneButtonErrorPreview() {
    OCTheme {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // Error variant of the shared message and single action above.
            OCSnackbar(
                state = OCSnackbarState.Error,
                message = OCSnackbarMessage("Message"),
                actions = OCSnackbarActions.SingleAction(OCAction("Action", onClick = {})),
            )
        }
    }
}

@DevicePreviews
@Composable
fun OCSnackbarWithIconAndOneButtonSuccessPreview() {
    OCTheme {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // Success variant closing the set; it also matches the Default and Error cases above
            // except for its state.
            OCSnackbar(
                state = OCSnackbarState.Success,
                message = OCSnackbarMessage("Message"),
                actions = OCSnackbarActions.SingleAction(OCAction("Action", onClick = {})),
            )
        }
    }
}
