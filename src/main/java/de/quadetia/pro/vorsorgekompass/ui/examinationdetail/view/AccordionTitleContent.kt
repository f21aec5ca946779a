/*
 * Renders an ExaminationItem's accordionDescription as themed body text. It is packaged as a
 * composable lambda object so it can be passed as accordion title content.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem

internal class AccordionTitleContent(
    private val item: ExaminationItem,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Start and end padding come from the theme's dimens, and top and bottom share one
        // vertical value. The test tag lets UI tests find this title.
        ocTextFromString(
            item.accordionDescription,
            modifier =
                Modifier
                    .padding(
                        start = OCTheme.dimens.paddingStart,
                        top = OCTheme.dimens.paddingVertical,
                        end = OCTheme.dimens.paddingEnd,
                        bottom = OCTheme.dimens.paddingVertical,
                    ).testTag("ScreeningCompassDetailedViewAccordionTitle"),
            style = OCTheme.typography.bodyText,
            color = OCTheme.colors.textColor,
        )
    }
}
