/*
 * Renders small rounded tags and a wrapping group of them. OCTag parses an optional color string
 * into a background, then draws an optional icon followed by a themed small label in one row.
 * OCTagSlider turns each info item into an OCTag inside a FlowRow. It also replaces the children's
 * semantics with one combined description, so accessibility services meet the whole group as a
 * single focusable element.
 */
package de.ey.opencontract.uicomponents.tags

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.utilities.OCInfoItemConfiguration

@Composable
fun OCTag(icon: @Composable (() -> Unit)? = null, label: String, bgColor: String? = null) {


    // An unparsable color string falls back to an unspecified background
    val colorVal = try {
        // A null bgColor skips parsing and also yields Color.Unspecified, so the tag then draws no
        // fill.
        bgColor?.let { str ->
            Color(android.graphics.Color.parseColor(str))
        } ?: Color.Unspecified
    } catch (e: Exception) {
        Color.Unspecified
    }


    // Background comes before padding so the colored rounded shape spans the padded area; swapping
    // them would fill only the text region.
    val modifier = Modifier
        .background(
            color = colorVal,
            shape = RoundedCornerShape(de.ey.opencontract.base.theme.OCTheme.dimens.spacingS)
        )
        .padding(
            horizontal = de.ey.opencontract.base.theme.OCTheme.dimens.spacingS,
            vertical = de.ey.opencontract.base.theme.OCTheme.dimens.spacingXs
        )


    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon?.let {
            it()
        }
        // The start padding is applied even without an icon, so the label is inset from the tag
        // edge in both cases.
        ocTextFromString(
            modifier = Modifier.padding(start = de.ey.opencontract.base.theme.OCTheme.dimens.spacingS),
            text = label, style = de.ey.opencontract.base.theme.OCTheme.typography.labelSmall
                .copy(color = OCTheme.colors.tagText)
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OCTagSlider(tags: List<OCInfoItemConfiguration>, label: String? = null) {
    // A label such as "Goals" becomes "Goals:"; a null label adds nothing, leaving only the tag
    // texts.
    val labelFinal = if (label!=null) listOf("$label:") else emptyList()
    // The label comes first and the tag texts after it, e.g. tags "A", "B" with label "Goals" give
    // "Goals:, A, B".
    val contentDesc = (labelFinal + listOf(tags.joinToString(", ") { it.text })).joinToString(", ")


    // clearAndSetSemantics drops the tag texts' own semantics, so screen readers read only
    // contentDesc, and read it once.
    FlowRow(
        modifier = Modifier
            .padding(bottom = de.ey.opencontract.base.theme.OCTheme.dimens.spacingL)
            .focusable()
            .clearAndSetSemantics { contentDescription = contentDesc }
            .testTag("HealthGoalCardTagTitle"),
        horizontalArrangement = Arrangement.spacedBy(de.ey.opencontract.base.theme.OCTheme.dimens.spacingM),
        verticalArrangement = Arrangement.spacedBy(de.ey.opencontract.base.theme.OCTheme.dimens.spacingM),

        ) {
        tags.forEach { tag ->
            OCTag(icon = tag.icon, label = tag.text, bgColor = tag.bgColor)

        }

    }
}
