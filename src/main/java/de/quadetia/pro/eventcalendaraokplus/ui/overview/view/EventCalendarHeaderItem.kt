/*
 * Builds the top of the overview list inside a lazy list item: a bold title, a display-only
 * location field and a perimeter button, stacked in a column. Focusing the location field hides
 * the keyboard and asks the caller to show the location search modal. Its trailing icon clears the
 * search text and then calls fetchEvents. The perimeter button shows the chosen distance, is
 * enabled only once an address is set, and reports a tracking event when a distance title exists.
 * All state comes in through the constructor, and user actions go out only through the callbacks.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.overview.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import de.quadetia.pro.eventcalendaraokplus.R
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel.LocationState

/**
 * trackAction takes five arguments. The perimeter click passes an event name, the distance title,
 * "Icon", the distance text and null.
 */
class EventCalendarHeaderItem(
    private val config: OverViewScreenUiConfig,
    private val locationState: LocationState,
    private val softwareKeyboardController: SoftwareKeyboardController?,
    private val updateLocationSearchModalVisibility: (Boolean) -> Unit,
    private val clearLocationSearchText: () -> Unit,
    private val fetchEvents: (Boolean) -> Unit,
    private val updateLocationVisibility: (Boolean) -> Unit,
    private val trackAction: (String, String, String, String?, String?) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            OCTitle(
                text = config.title,
                modifier = Modifier
                    .padding(
                        horizontal = OCTheme.dimens.screenPadding,
                        vertical = OCTheme.dimens.itemSpacing,
                    ).testTag("EventCalendarTitle"),
                fontWeight = FontWeight.Bold,
                style = OCTheme.typography.title.copy(fontWeight = FontWeight.Bold),
            )
            // The empty onValueChange and canFocus = false keep the field display-only. Its value
            // mirrors the address text, or "" when the address or its text is null.
            OCTextInput(
                modifier =
                    Modifier
                        .padding(
                            horizontal = OCTheme.dimens.screenPadding,
                            vertical = OCTheme.dimens.itemSpacing,
                        ).focusProperties { canFocus = false }
                        .testTag("EventCalendarOverViewSearchInputField"),
                label = config.locationText,
                value = locationState.address?.address.orEmpty(),
                onValueChange = {},
                onFocusChanged =
                    remember(softwareKeyboardController, updateLocationSearchModalVisibility) {
                        { _ ->
                            softwareKeyboardController?.hide()
                            // The remember keys rebuild this lambda only when the keyboard
                            // controller or the modal callback changes. The keyboard is hidden
                            // before the modal is requested, so the two do not overlap.
                            updateLocationSearchModalVisibility(true)
                        }
                    },
                helperText = config.locationHelper,
                trailingIcon = R.drawable.mcomp_oc_search,
                onTrailingIconClick =
                    remember(clearLocationSearchText, fetchEvents) {
                        {
                            // The search text is cleared before fetchEvents(false) runs, in a
                            // lambda remembered against both callbacks.
                            clearLocationSearchText()
                            fetchEvents(false)
                        }
                    },
                isError = false,
            )
            // For example, a distanceModel titled "10 km" shows "10 km". With no distanceModel, or
            // a null title, distanceText is shown.
            val selectedPerimeterText = locationState.distanceModel?.title ?: locationState.distanceText
            // An address of null or "" disables the button. A whitespace-only address still
            // enables it, because isNullOrEmpty does not trim.
            val isPerimeterEnabled = !locationState.address?.address.isNullOrEmpty()
            // The click always requests the perimeter selection. The tracking call is skipped when
            // distanceModel or its title is null.
            OCTextButton(
                title = selectedPerimeterText,
                modifier =
                    Modifier
                        .padding(
                            top = OCTheme.dimens.innerSpacing,
                            start = OCTheme.dimens.screenPadding,
                            end = OCTheme.dimens.screenPadding,
                            bottom = OCTheme.dimens.screenPadding,
                        ).align(Alignment.End)
                        .testTag("EventCalendarPerimeterTextButton"),
                onClick = {
                    updateLocationVisibility(true)
                    locationState.distanceModel?.title?.let { distanceTitle ->
                        trackAction(
                            "EventCalendarOverView_Show_PerimeterModal_View_Action",
                            distanceTitle,
                            "Icon",
                            locationState.distanceText,
                            null,
                        )
                    }
                },
                trailingIcon = R.drawable.mcomp_oc_arrow_down,
                enabled = isPerimeterEnabled,
            )
        }
    }
}
