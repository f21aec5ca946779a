/*
 * Holds fifteen composable lambdas, each rendering one fixed combination of list item arguments so
 * the combinations can be viewed side by side. Fourteen call OCListItem with literal text, flags
 * and icon values, and differ only in which optional parameters they pass. listItemPreview13
 * renders an OCBadge instead, and listItemPreview14 embeds that field as its custom secondary
 * content. No lambda takes input or keeps state of its own.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition

/**
 * MagicNumber is suppressed because the same hex literal is passed inline as an icon argument in
 * many of the lambdas below.
 */
@Suppress("TooManyFunctions", "MagicNumber")
object ComposableSingletonsOCListItemPreviewKt {
    @JvmField
    var listItemPreview1: @Composable () -> Unit = @Composable {
        // This is the smallest case: only the headline is given, so every other parameter keeps
        // its default.
        OCListItem(headline = "Text")
    }

    @JvmField
    var listItemPreview2: @Composable () -> Unit = @Composable {
        OCListItem(
            headline = "Text",
            primaryText = "Test",
            primaryIcon = 0x7f08023b
        )
    }

    @JvmField
    var listItemPreview3: @Composable () -> Unit = @Composable {
        OCListItem(
            headline = "Text",
            primaryText = "Test",
            headlineText = "Caption",
            primaryIcon = 0x7f08023b
        )
    }

    @JvmField
    var listItemPreview4: @Composable () -> Unit = @Composable {
        OCListItem(
            headline = "Text",
            primaryText = "Test",
            headlineText = "Caption",
            primaryIcon = 0x7f08023b,
            secondaryText = "Test",
            secondaryIcon = 0x7f08023b
        )
    }

    @JvmField
    var listItemPreview5: @Composable () -> Unit = @Composable {
        // Same arguments as listItemPreview4 but without headlineText, so the secondary text and
        // icon appear without a caption line.
        OCListItem(
            headline = "Text",
            primaryText = "Test",
            primaryIcon = 0x7f08023b,
            secondaryText = "Test",
            secondaryIcon = 0x7f08023b
        )
    }

    @JvmField
    var listItemPreview6: @Composable () -> Unit = @Composable {
        OCListItem(
            headline = "Text",
            divider = true,
            headlineText = "Caption",
            primaryIcon = 0x7f08023b,
            primaryText = "Test"
        )
    }

    @JvmField
    var listItemPreview7: @Composable () -> Unit = @Composable {
        OCListItem(
            headline = "Text",
            divider = true,
            headlineText = "Caption",
            primaryIcon = 0x7f08023b,
            primaryText = "Test",
            secondaryText = "Test",
            secondaryIcon = 0x7f08023b,
            onClick = {}
        )
    }

    @JvmField
    var listItemPreview8: @Composable () -> Unit = @Composable {
        OCListItem(
            headline = "Text",
            iconColorTint = Color.k,
            headlineText = "Caption",
            headlineColor = Color.d,
            secondaryIcon = 0x7f08023b,
            secondaryText = "Test"
        )
    }

    @JvmField
    var listItemPreview9: @Composable () -> Unit = @Composable {
        // clickable is true but no onClick is passed, unlike listItemPreview10, which sets both.
        OCListItem(
            headline = "Text",
            iconColorTint = Color.k,
            headlineColor = Color.d,
            clickable = true
        )
    }

    @JvmField
    var listItemPreview10: @Composable () -> Unit = @Composable {
        OCListItem(
            headline = "Text",
            clickable = true,
            headlineText = "Caption",
            onClick = {}
        )
    }

    @JvmField
    var listItemPreview11: @Composable () -> Unit = @Composable {
        OCListItem(
            headline = "Text",
            headlineText = "Caption",
            enabled = false
        )
    }

    @JvmField
    var listItemPreview12: @Composable () -> Unit = @Composable {
        // Disabled and also clickable, for comparison with listItemPreview11, which is only
        // disabled.
        OCListItem(
            headline = "Text",
            headlineText = "Caption",
            enabled = false,
            clickable = true
        )
    }

    @JvmField
    var listItemPreview13: @Composable () -> Unit = @Composable {
        OCBadge(
            label = "214",
            color = BadgeColor.EXTENDED_BLUE
        )
    }

    @JvmField
    var listItemPreview14: @Composable () -> Unit = @Composable {
        // listItemPreview13 is read when this lambda runs, not when it is created, so reassigning
        // that field changes what this preview shows.
        OCListItem(
            headline = "Text",
            secondaryText = "Test",
            secondaryContentCustom = listItemPreview13,
          )
    }

    @JvmField
    var listItemPreview15: @Composable () -> Unit = @Composable {
        OCListItem(
            headline = "Text",
            secondaryText = "Test",
            headlineText = "Caption",
            secondaryIcon = 0x7f08023b,
            position = OCListItemPosition.Top
        )
    }
}
