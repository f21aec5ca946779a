/*
 * Shows an examination item's card title as a lazy-list item body, drawn as a bold title tagged
 * for tests.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem

internal class ItemTitleContent(
    val item: ExaminationItem
) {
    val content: @Composable LazyItemScope.() -> Unit = {
        OCTitle(
            text = item.cardTitle,
            modifier = Modifier.testTag("HeadingTitle"),
            fontWeight = FontWeight.Bold,
            style = OCTheme.typography.title.copy(fontWeight = FontWeight.Bold),
        )
    }
}
