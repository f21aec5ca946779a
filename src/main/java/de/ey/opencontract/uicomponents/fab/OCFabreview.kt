package de.ey.opencontract.uicomponents.fab

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.ProvideOCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * These previews take no parameters and do not use OCFabPreviewProvider.
 */
@DevicePreviews()
@Composable
fun PreviewPrimary() {
    // Every preview wraps its fab in ProvideOCTheme; keep that wrapper when adding previews so
    // each renders under the same theme.
    ProvideOCTheme {
        primaryFab()
    }
}

@DevicePreviews()
@Composable
fun PreviewPrimaryLabelInactive() {
    ProvideOCTheme {
        primaryLabelledFabPadded()
    }
}

@DevicePreviews()
@Composable
fun PreviewPrimaryWithLabel() {
    ProvideOCTheme {
        primaryLabelledFab()
    }
}

@DevicePreviews()
@Composable
fun PreviewPrimaryInactive() {
    ProvideOCTheme {
        primaryFabCompact()
    }
}

@DevicePreviews()
@Composable
fun PreviewSecondary() {
    ProvideOCTheme {
        secondaryFab()
    }
}

@DevicePreviews()
@Composable
fun PreviewSecondaryLabel() {
    ProvideOCTheme {
        secondaryLabelledFab()
    }
}

@DevicePreviews()
@Composable
fun PreviewSecondaryLabelInactive() {
    ProvideOCTheme {
        secondaryLabelledFabCompact()
    }
}

@DevicePreviews()
@Composable
fun PreviewSecondaryInactive() {
    ProvideOCTheme { secondaryFabCompact() }
}
