/*
 * Draws the calendar icon tinted with the theme's action accent colour, but only for a Success
 * state, and emits nothing otherwise. Its content description is null, so it gives screen readers
 * no label of its own.
 */
package de.quadetia.pro.healthcoursenw.ui.details.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme
import de.quadetia.pro.healthcoursenw.R
import de.quadetia.pro.healthcoursenw.ui.details.viewmodel.HealthCourseNwDetailsViewModel.DetailState

@Composable
fun EventCalendarIcon(state: DetailState) {
    if (state is DetailState.Success) {
        //ADD TO CALENDAR ACTION
        Icon(
            painter = painterResource(
                id = R.drawable.yuble_event_detail_calendar_image
            ),
            contentDescription = null,
            tint = OCTheme.colors.actionAccent
        )
    }
}
