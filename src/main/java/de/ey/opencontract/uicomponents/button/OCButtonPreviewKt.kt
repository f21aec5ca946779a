/*
 * Renders the shared button composables in each visual variant and state so they can be inspected
 * in design-time previews. The functions fall into groups. One group is OCButton with a text label
 * per variant, and another repeats those calls with enabled set to false. A third is OCIconButton
 * per variant with its default icon placement, and a fourth sets iconOnLeft explicitly. One more
 * OCButton is built from a custom content slot. Each function is independent, takes no arguments
 * and shares no state beyond the common previewText label, so the previews can be reordered or
 * removed without affecting one another.
 */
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
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.base.theme.ocTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R

@DevicePreviews
@Composable
fun PreviewPrimary() {
    // Every preview is wrapped in OCTheme so that anything reading ocTheme during
    // composition gets the app theme.
    OCTheme {
        // Only variant and text are supplied, so every other OCButton parameter keeps its default
        // value; comparing this call with PreviewPrimaryInactive isolates the effect of the
        // enabled flag.
        OCButton(
            variant = Primary,
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewSecondary() {
    OCTheme {
        // This is the same call as the Primary preview with only the variant swapped, which keeps
        // the variant previews directly comparable; each remaining variant preview in this group
        // repeats the pattern.
        OCButton(
            variant = Secondary,
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewTertiary() {
    OCTheme {
        OCButton(
            variant = Tertiary,
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewDanger() {
    OCTheme {
        OCButton(
            variant = Danger,
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewDangerSecondary() {
    OCTheme {
        OCButton(
            variant = DangerSecondary,
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewInline() {
    OCTheme {
        OCButton(
            variant = Inline,
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewInlineSecondary() {
    OCTheme {
        OCButton(
            variant = InlineSecondary,
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewInlineSecondaryContrast() {
    OCTheme {
        OCButton(
            variant = InlineSecondaryContrast,
            text = previewText
        )
    }
}

@DevicePreviews
@Composable
fun PreviewCustomButton() {
    OCTheme {
        // This overload is driven by a content slot instead of variant and text, and it also takes
        // imageModifier and selected. imageModifier is given a fixed 24 dp width and height, and
        // selected is false, so only the unselected appearance is shown.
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
 * This group repeats each variant preview with enabled = false, so any change to how a variant
 * draws its disabled state should be checked against its enabled pair above.
 */
@DevicePreviews
@Composable
fun PreviewPrimaryInactive() {
    OCTheme {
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
    OCTheme {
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
    OCTheme {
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
    OCTheme {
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
    OCTheme {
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
    OCTheme {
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
    OCTheme {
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
    OCTheme {
        OCButton(
            variant = InlineSecondaryContrast,
            text = previewText,
            enabled = false
        )
    }
}

/**
 * The icon group passes the same ic_phone vector to every variant; ImageVector.vectorResource
 * loads it from the drawable resources during composition.
 */
@DevicePreviews
@Composable
fun PreviewPrimaryIcon() {
    OCTheme {
        // iconOnLeft is omitted here, so this group shows whatever placement OCIconButton uses by
        // default; the later groups set it explicitly to true or false.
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
    OCTheme {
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
    OCTheme {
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
    OCTheme {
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
    OCTheme {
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
    OCTheme {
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
    OCTheme {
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
    OCTheme {
        OCIconButton(
            variant = InlineSecondaryContrast,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = previewText
        )
    }
}

/**
 * Only the Primary variant is previewed with the icon on the left. The label gets its suffix
 * through a string template, so the button reads previewText followed by " text icon left", which
 * gives a longer label than in the default-placement group.
 */
@DevicePreviews
@Composable
fun PreviewPrimaryIconLeft() {
    OCTheme {
        OCIconButton(
            variant = Primary,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = "$previewText text icon left",
            iconOnLeft = true
        )
    }
}

/**
 * From here to the end, every variant except Primary is shown with iconOnLeft = false and a " text
 * icon right" suffix. This covers right-hand placement for the remaining seven variants:
 * Secondary, Tertiary, Danger, DangerSecondary, Inline, InlineSecondary and
 * InlineSecondaryContrast.
 */
@DevicePreviews
@Composable
fun PreviewSecondaryIconRight() {
    OCTheme {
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
    OCTheme {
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
    OCTheme {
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
    OCTheme {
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
    OCTheme {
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
    OCTheme {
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
    OCTheme {
        // This is the last preview in the file. A new variant would need an entry in each of the
        // four variant groups above to stay fully covered, while the custom slot preview does not
        // depend on variant at all.
        OCIconButton(
            variant = InlineSecondaryContrast,
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone),
            text = "$previewText text icon right",
            iconOnLeft = false
        )
    }
}
