package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * These previews take no parameters because Compose preview tooling renders a composable with
 * parameters only when a parameter provider supplies them. Each body runs inside OCTheme,
 * so whatever is placed there reads its theme values from that provider.
 */
@DevicePreviews
@Composable
public fun PreviewInfoCardTitleOnly() {
    OCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardTitleWithButton() {
    OCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardTitleDescriptionWithButton() {
    OCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardDescriptionLargeIcon() {
    OCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardDescriptionSmallIcon() {
    OCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardCaptionLargeIcon() {
    OCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardCaptionSmallIcon() {
    OCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardDescriptionSmallIconWithButton() {
    OCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardCaptionSmallIconWithButton() {
    OCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardDescriptionCaptionWithButton() {
    OCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardDescriptionCaptionLargeIcon() {
    OCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoChallengeCardIconTop() {
    OCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardIconCenterVertical() {
    OCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardIconTop() {
    OCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardTitleDescription() {
    OCTheme {
    }
}

@DevicePreviews
@Composable
public fun PreviewInfoCardDescriptionCaption() {
    OCTheme {
    }
}
