/*
 * Returns the help modal's body as a composable run in a ColumnScope: the help caption from the UI
 * state, a spacer from the theme, and then the options list.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.quadetia.pro.vorsorgekompass.common.view.OptionsView
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreatePlanUiState

/**
 * The ColumnScope receiver lets the caller place this inside its own column, while the inner
 * Column stacks caption, spacer and options in that order.
 */
internal fun helpModalContent(uiState: CreatePlanUiState): @Composable ColumnScope.() -> Unit = {
    Column {
        ocTextFromString(
            text = uiState.createPlanHelpCaption,
            modifier = Modifier.testTag("CreateExaminationHelpCaption"),
            color = OCTheme.colors.captionTextColor,
            style = OCTheme.typography.caption
        )
        Spacer(modifier = Modifier.height(OCTheme.dimens.spacerHeight))
        OptionsView(uiState.options)
    }
}
