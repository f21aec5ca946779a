package de.ey.opencontract.uicomponents.button

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.ProvideOCTheme
import de.ey.opencontract.base.theme.ocTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R

/**
 * Each variant gets its own preview, and the groups below repeat the variants in the same order
 * (enabled, inactive, icon, icon with an explicit side), so a missing entry stands out.
 */
@DevicePreviews
@Composable
fun PreviewPrimary() {
    // Every preview is wrapped in ProvideOCTheme so that anything reading ocTheme during
    // composition gets the app theme.
    ProvideOCTheme {
        OCButton(
            variant = Primary,
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewSecondary() {
    ProvideOCTheme {
        OCButton(
            variant = Secondary,
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewTertiary() {
    ProvideOCTheme {
        OCButton(
            variant = Tertiary,
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewDanger() {
    ProvideOCTheme {
        OCButton(
            variant = Danger,
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewDangerSecondary() {
    ProvideOCTheme {
        OCButton(
            variant = DangerSecondary,
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewInline() {
    ProvideOCTheme {
        OCButton(
            variant = Inline,
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewInlineSecondary() {
    ProvideOCTheme {
        OCButton(
            variant = InlineSecondary,
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewInlineSecondaryContrast() {
    ProvideOCTheme {
        OCButton(
            variant = InlineSecondaryContrast,
            text = previewText
        )
    }
}

/**
 * This call passes no variant or text. The label comes from the content slot, so its style and
 * colour are set here rather than by a variant.
 */
@DevicePreviews
@Composable
fun PreviewCustomButton() {
    ProvideOCTheme {
        OCButton(
            imageModifier = Modifier
                .width(24.dp)
                .height(24.dp),
            selected = false,
            content = {
                Text(
                    text = stringResource(id = R.string.string_button_custom),
                    style = ocTheme.typography.body.default.bold,
                    color = ocTheme.colour.foreground.anchor,
                    maxLines = 1
                )
            }
        )
    }
}

/**
 * The same eight variants are repeated with enabled = false, so the inactive styling can be
 * compared against the enabled set above.
 */
@DevicePreviews
@Composable
fun PreviewPrimaryInactive() {
    ProvideOCTheme {
        OCButton(
            variant = Primary,
            text = previewText,
            enabled = false
        )
    }
}

@DevicePreviews
@Composable
fun PreviewSecondaryInactive() {
    ProvideOCTheme {
        OCButton(
            variant = Secondary,
            text = previewText,
            enabled = false
        )
    }
}

@DevicePreviews
@Composable
fun PreviewTertiaryInactive() {
    ProvideOCTheme {
        OCButton(
            variant = Tertiary,
            text = previewText,
            enabled = false
        )
    }
}

@DevicePreviews
@Composable
fun PreviewDangerInactive() {
    ProvideOCTheme {
        OCButton(
            variant = Danger,
            text = previewText,
            enabled = false
        )
    }
}

@DevicePreviews
@Composable
fun PreviewDangerSecondaryInactive() {
    ProvideOCTheme {
        OCButton(
            variant = DangerSecondary,
            text = previewText,
            enabled = false
        )
    }
}

@DevicePreviews
@Composable
fun PreviewInlineInactive() {
    ProvideOCTheme {
        OCButton(
            variant = Inline,
            text = previewText,
            enabled = false
        )
    }
}

@DevicePreviews
@Composable
fun PreviewInlineSecondaryInactive() {
    ProvideOCTheme {
        OCButton(
            variant = InlineSecondary,
            text = previewText,
            enabled = false
        )
    }
}

@DevicePreviews
@Composable
fun PreviewInlineSecondaryContrastInactive() {
    ProvideOCTheme {
        OCButton(
            variant = InlineSecondaryContrast,
            text = previewText,
            enabled = false
        )
    }
}

/**
 * These icon previews leave iconOnLeft unset, so they show whichever side OCIconButton uses by
 * default.
 */
@DevicePreviews
@Composable
fun PreviewPrimaryIcon() {
    ProvideOCTheme {
        OCIconButton(
            variant = Primary,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewSecondaryIcon() {
    ProvideOCTheme {
        OCIconButton(
            variant = Secondary,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewTertiaryIcon() {
    ProvideOCTheme {
        OCIconButton(
            variant = Tertiary,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewDangerIcon() {
    ProvideOCTheme {
        OCIconButton(
            variant = Danger,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewDangerSecondaryIcon() {
    ProvideOCTheme {
        OCIconButton(
            variant = DangerSecondary,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewInlineIcon() {
    ProvideOCTheme {
        OCIconButton(
            variant = Inline,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewInlineSecondaryIcon() {
    ProvideOCTheme {
        OCIconButton(
            variant = InlineSecondary,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewInlineSecondaryContrastIcon() {
    ProvideOCTheme {
        OCIconButton(
            variant = InlineSecondaryContrast,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = previewText
        )
    }
}

/**
 * Only Primary is shown with the icon on the left. The variants after it set iconOnLeft = false
 * explicitly. The text suffix names the side, so the two cases can be told apart in the preview
 * pane.
 */
@DevicePreviews
@Composable
fun PreviewPrimaryIconLeft() {
    ProvideOCTheme {
        OCIconButton(
            variant = Primary,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = "$previewText text icon left",
            iconOnLeft = true
        )
    }
}

@DevicePreviews
@Composable
fun PreviewSecondaryIconRight() {
    ProvideOCTheme {
        OCIconButton(
            variant = Secondary,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = "$previewText text icon right",
            iconOnLeft = false
        )
    }
}

@DevicePreviews
@Composable
fun PreviewTertiaryIconRight() {
    ProvideOCTheme {
        OCIconButton(
            variant = Tertiary,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = "$previewText text icon right",
            iconOnLeft = false
        )
    }
}

@DevicePreviews
@Composable
fun PreviewDangerIconRight() {
    ProvideOCTheme {
        OCIconButton(
            variant = Danger,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = "$previewText text icon right",
            iconOnLeft = false
        )
    }
}

@DevicePreviews
@Composable
fun PreviewDangerSecondaryIconRight() {
    ProvideOCTheme {
        OCIconButton(
            variant = DangerSecondary,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = "$previewText text icon right",
            iconOnLeft = false
        )
    }
}

@DevicePreviews
@Composable
fun PreviewInlineIconRight() {
    ProvideOCTheme {
        OCIconButton(
            variant = Inline,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = "$previewText text icon right",
            iconOnLeft = false
        )
    }
}

@DevicePreviews
@Composable
fun PreviewInlineSecondaryIconRight() {
    ProvideOCTheme {
        OCIconButton(
            variant = InlineSecondary,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = "$previewText text icon right",
            iconOnLeft = false
        )
    }
}

@DevicePreviews
@Composable
fun PreviewInlineSecondaryContrastIconRight() {
    ProvideOCTheme {
        OCIconButton(
            variant = InlineSecondaryContrast,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = "$previewText text icon right",
            iconOnLeft = false
        )
    }
}
