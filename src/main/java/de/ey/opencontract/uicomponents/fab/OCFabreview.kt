package de.ey.opencontract.uicomponents.fab

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * These previews take no parameters and do not use OCFabPreviewProvider.
 */
@DevicePreviews()
@Composable
fun PreviewPrimary() {
    // Every preview wraps its fab in OCTheme; keep that wrapper when adding previews so
    // each renders under the same theme.
    OCTheme {
        primaryFab()
    }
}

@DevicePreviews()
@Composable
fun PreviewPrimaryLabelInactive() {
    OCTheme {
        primaryLabelledFabPadded()
    }
}

@DevicePreviews()
@Composable
fun PreviewPrimaryWithLabel() {
    OCTheme {
        primaryLabelledFab()
    }
}

@DevicePreviews()
@Composable
fun PreviewPrimaryInactive() {
    OCTheme {
        primaryFabCompact()
    }
}

@DevicePreviews()
@Composable
fun PreviewSecondary() {
    OCTheme {
        secondaryFab()
    }
}

@DevicePreviews()
@Composable
fun PreviewSecondaryLabel() {
    OCTheme {
        secondaryLabelledFab()
    }
}

@DevicePreviews()
@Composable
fun PreviewSecondaryLabelInactive() {
    OCTheme {
        secondaryLabelledFabCompact()
    }
}

@DevicePreviews()
@Composable
fun PreviewSecondaryInactive() {
    OCTheme { secondaryFabCompact() }
}
