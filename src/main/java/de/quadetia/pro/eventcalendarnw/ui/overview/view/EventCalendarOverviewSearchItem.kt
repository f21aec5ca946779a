/*
 * Renders the overview header as a column with a bold title, a location field and a distance
 * button. All input comes from OverViewScreenUiConfig and LocationState, and every interaction
 * leaves through the passed callbacks, so the header keeps no state of its own. The field's
 * trailing icon clears the location search and then fetches events again. The button sets location
 * visibility to true and may report a tracking action.
 */
package de.quadetia.pro.eventcalendarnw.ui.overview.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.textinput.OCTextInput
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.eventcalendarnw.R
import de.quadetia.pro.eventcalendarnw.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalendarnw.ui.overview.viewmodel.LocationState

/**
 * keyboardController may be null, and then hiding the keyboard is skipped. Only the distance
 * button calls trackAction, with five positional values of which the last is always null.
 */
@Suppress("LongMethod")
@Composable
internal fun EventCalendarSearchHeader(
    uiConfig: OverViewScreenUiConfig,
    locationState: LocationState,
    keyboardController: SoftwareKeyboardController?,
    updateLocationSearchModalVisibility: (Boolean) -> Unit,
    clearLocationSearchText: () -> Unit,
    fetchEvents: (Boolean) -> Unit,
    updateLocationVisibility: (Boolean) -> Unit,
    trackAction: (String, String, String, String?, String?) -> Unit
) {
        // Children stack top to bottom in declaration order: title, location field, then distance
        // button. The start alignment holds for every child except the button, which overrides it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Dimensions are read once and shared, so the title and the field use the same
            // screenPadding and itemSpacing.
            val dimens = OCTheme.dimens

            // The title style is copied with bold weight, not changed in place, and bold is also
            // passed as a separate parameter.
            OCTitle(
                uiConfig.title,
                modifier = Modifier
                    .padding(horizontal = dimens.screenPadding, vertical = dimens.itemSpacing)
                    .testTag("EventCalendarTitle"),
                fontWeight = FontWeight.Bold,
                style = OCTheme.typography.title.copy(
                    fontWeight = FontWeight.Bold,
                )
            )
            // Falls back to an empty string when either address level is null, so the field's text
            // is never null.
            val headerViewModelLocation = locationState.address?.address ?: ""

            // The focus callback ignores the new focus state and calls the keyboard controller (if
            // present) before updateLocationSearchModalVisibility(true). The right icon runs
            // clearLocationSearchText, then fetchEvents(false).
            OCTextInput(
                modifier = Modifier
                    .padding(horizontal = dimens.screenPadding, vertical = dimens.itemSpacing)
                    .focusProperties {
                        // Focus is disabled and onValueChange is empty, so typed edits are dropped
                        // and the shown text follows locationState alone.
                        canFocus = false
                    }
                    .testTag("EventCalendarOverViewSearchInputField"),
                label = uiConfig.locationText,
                value = headerViewModelLocation,
                onValueChange = { },
                onFocusChanged = {
                    keyboardController?.hide()
                    updateLocationSearchModalVisibility(true)
                },
                helperText = uiConfig.locationHelper,
                trailingIcon = R.drawable.quadetia_ic_searcg_location_24_24,
                readOnly = false,
                onTrailingIconClick = {
                    clearLocationSearchText()
                    fetchEvents(false)
                }
            )
            // A null address level and an empty address both give false, and the distance button
            // then shows no trailing icon.
            val hasTrailingIcon = !locationState.address?.address.isNullOrEmpty()
            // Prefers the distance model's title. If the model or its title is null, the label
            // falls back to distanceText, and no tracking call is made on click.
            val buttonText = locationState.distanceModel?.title ?: locationState.distanceText
            // Alignment.End puts only this child at the trailing edge. Its padding uses
            // screenPadding on the start, end and bottom and innerSpacing on top.
            OCTextButton(
                onClick = {
                    updateLocationVisibility(true)
                    locationState.distanceModel?.title?.let {
                        // Tracking fires only when a distance title exists, and always after
                        // updateLocationVisibility(true). The title goes in as actionLocation and
                        // distanceText as modalState.
                        trackAction(
                            "EventCalendarOverView_Show_PerimeterModal_View_Action",
                            it,
                            "Icon",
                            locationState.distanceText,
                            null
                        )
                    }
                },
                modifier = Modifier
                    .padding(
                        start = dimens.screenPadding,
                        end = dimens.screenPadding,
                        bottom = dimens.screenPadding,
                        top = dimens.innerSpacing
                    )
                    .align(alignment = Alignment.End)
                    .testTag(
                        "EventCalendarPerimeterTextButton"
                    ),
                title = buttonText,
                trailingIcon = if (hasTrailingIcon) R.drawable.quadetia_ic_audit_logs_6_24_24 else null
            )
        }
}
