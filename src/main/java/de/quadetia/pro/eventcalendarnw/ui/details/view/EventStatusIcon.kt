/*
 * A composable callable that draws the alert label icon in the theme's icon tint, with no content
 * description. It draws it only when the detail state is Success and emits nothing for any other
 * state.
 */
package de.quadetia.pro.eventcalendarnw.ui.details.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme
import de.quadetia.pro.eventcalendarnw.R
import de.quadetia.pro.eventcalendarnw.ui.details.viewmodel.EventCalendarNWDetailsViewModel

private class EventStatusIcon(
    private val detailState: EventCalendarNWDetailsViewModel.DetailState
) {
    @Composable
    operator fun invoke() {
        if (detailState is EventCalendarNWDetailsViewModel.DetailState.Success) {
            Icon(
                painter = painterResource(R.drawable.ic_label_alert),
                contentDescription = null,
                tint = OCTheme.colors.iconTint
            )
        }
    }
}
