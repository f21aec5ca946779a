/*
 * Eight previews, each annotated with DevicePreviews, render one fab from ComposableSingletons
 * inside OCTheme. Between them they cover primary and secondary fabs, each with and without a
 * label, and each of those active and inactive.
 */
package de.ey.opencontract.uicomponents.fab

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews()
@Composable
fun PreviewPrimary() {
    // Every preview wraps its fab in OCTheme; keep that wrapper when adding previews so
    // each renders under the same theme.
    OCTheme {
        ComposableSingletons.primaryFab()
    }
}

@DevicePreviews()
@Composable
fun PreviewPrimaryLabelInactive() {
    OCTheme {
        // The words in the function name are ordered differently from the member it calls:
        // PreviewPrimaryLabelInactive calls primaryLabelledFabInactive.
        ComposableSingletons.primaryLabelledFabInactive()
    }
}

@DevicePreviews()
@Composable
fun PreviewPrimaryWithLabel() {
    OCTheme {
        ComposableSingletons.primaryLabelledFab()
    }
}

@DevicePreviews()
@Composable
fun PreviewPrimaryInactive() {
    OCTheme {
        ComposableSingletons.primaryFabInactive()
    }
}

@DevicePreviews()
@Composable
fun PreviewSecondary() {
    OCTheme {
        ComposableSingletons.secondaryFab()
    }
}

@DevicePreviews()
@Composable
fun PreviewSecondaryLabel() {
    OCTheme {
        ComposableSingletons.secondaryLabelledFab()
    }
}

@DevicePreviews()
@Composable
fun PreviewSecondaryLabelInactive() {
    OCTheme {
        ComposableSingletons.secondaryLabelledFabInactive()
    }
}

@DevicePreviews()
@Composable
fun PreviewSecondaryInactive() {
    // This uses the same OCTheme wrapper as the previews above, written on one line.
    OCTheme { ComposableSingletons.secondaryFabInactive() }
}
