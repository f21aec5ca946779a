package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.ProvideOCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * These previews take no parameters because Compose preview tooling renders a composable with
 * parameters only when a parameter provider supplies them. Each body runs inside ProvideOCTheme,
 * so whatever is placed there reads its theme values from that provider.
 */
@DevicePreviews
@Composable
public fun PreviewInfoCardTitleOnly() {
    ProvideOCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardTitleWithButton() {
    ProvideOCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardTitleDescriptionWithButton() {
    ProvideOCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardDescriptionLargeIcon() {
    ProvideOCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardDescriptionSmallIcon() {
    ProvideOCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardCaptionLargeIcon() {
    ProvideOCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardCaptionSmallIcon() {
    ProvideOCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardDescriptionSmallIconWithButton() {
    ProvideOCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardCaptionSmallIconWithButton() {
    ProvideOCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardDescriptionCaptionWithButton() {
    ProvideOCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardDescriptionCaptionLargeIcon() {
    ProvideOCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoChallengeCardIconTop() {
    ProvideOCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardIconCenterVertical() {
    ProvideOCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardIconTop() {
    ProvideOCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardTitleDescription() {
    ProvideOCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardDescriptionCaption() {
    ProvideOCTheme {
    }
}
