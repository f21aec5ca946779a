/*
 * Picks a pill colour from the examination's status and renders the item's pill title with that
 * colour and the label typography.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.pill.Blue
import de.ey.opencontract.uicomponents.pill.Grey
import de.ey.opencontract.uicomponents.pill.LightGreen
import de.ey.opencontract.uicomponents.pill.OCPillColor
import de.ey.opencontract.uicomponents.pill.Red
import de.ey.opencontract.uicomponents.pill.OCPill
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem

internal class ItemPillContent(
    val item: ExaminationItem
) {
    val content: @Composable LazyItemScope.() -> Unit = {
        val pillStyle: OCPillColor = when (item.status.ordinal) {
            1 -> LightGreen
            0 -> Blue
            3 -> Red
            5 -> Grey
            4 -> Grey
            else -> Grey
        }
        OCPill(
            title = item.pillTitle,
            color = pillStyle,
            style = OCTheme.typography.label,
            modifier = Modifier.testTag("PillTitle")
        )
    }
}
