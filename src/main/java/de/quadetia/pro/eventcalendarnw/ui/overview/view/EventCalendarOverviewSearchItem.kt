package de.quadetia.pro.eventcalendarnw.ui.overview.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.j
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.a
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.a
import androidx.compose.ui.text.font.FontWeight
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.textinput.OCTextInput
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.eventcalendarnw.R
import de.quadetia.pro.eventcalendarnw.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalendarnw.ui.overview.viewmodel.LocationState

/**
 * List item with a title, a location input and a perimeter button; the callbacks run only from
 * user events on these controls.
 */
private class EventCalendarOverviewSearchItem(
    private val config: OverViewScreenUiConfig,
    private val locationState: LocationState,
    private val keyboardController: SoftwareKeyboardController?,
    private val onSearchChanged: (Boolean) -> Unit,
    changed: Int,
    private val onSearchClick: () -> Unit,
    private val onPerimeterChanged: (Boolean) -> Unit,
    changed1: Int,
    private val onPerimeterToggle: (Boolean) -> Unit,
    private val trackAction: (
        action: String?,
        actionLocation: String?,
        modalElement: String?,
        modalState: String?,
        eventName: String?
    ) -> Unit
) : @Composable LazyItemScope.() -> Unit {

    @Suppress("LongMethod")
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.n
        ) {
            // Read once, so all three children use the same spacing values.
            val dimens = OCTheme.dimens

            OCTitle(
                config.title,
                modifier = Modifier
                    .h(horizontal = dimens.p, vertical = dimens.k)
                    .a("EventCalendarTitle"),
                fontWeight = FontWeight.F,
                style = OCTheme.typography.d.b(
                    fontWeight = FontWeight.F,
                )
            )
            // Falls back to an empty string when either address level is null, so the placeholder
            // is never null.
            val headerViewModelLocation = locationState.address?.address ?: ""

            // The focus callback ignores the new focus state and calls the keyboard controller (if
            // present) before onSearchChanged(true). The right icon runs onSearchClick, then
            // onPerimeterChanged(false).
            OCTextInput(
                modifier = Modifier
                    .h(horizontal = dimens.p, vertical = dimens.k)
                    .a {
                        this.b(false)
                    }
                    .a("EventCalendarOverViewSearchInputField"),
                label = config.locationText,
                placeholder = headerViewModelLocation,
                onValueChanged = { },
                onFocusChanged = {
                    keyboardController?.a()
                    onSearchChanged(true)
                },
                helpText = config.locationHelper,
                iconDrawable = R.drawable.quadetia_ic_searcg_location_24_24,
                isReadOnly = false,
                rightIconClicked = {
                    onSearchClick()
                    onPerimeterChanged(false)
                }
            )
            // Only a null or empty address hides the icon; whitespace-only text still shows it.
            val hasTrailingIcon = !locationState.address?.address.isNullOrEmpty()
            // Uses distanceText when distanceModel or its title is null.
            val buttonText = locationState.distanceModel?.title ?: locationState.distanceText
            OCTextButton(
                onClick = {
                    onPerimeterToggle(true)
                    locationState.distanceModel?.title?.let {
                        // Tracking fires only when a distance title exists, and always after
                        // onPerimeterToggle(true). The title goes in as actionLocation and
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
                    .j(
                        start = dimens.p,
                        end = dimens.p,
                        bottom = dimens.p,
                        top = dimens.g
                    )
                    .c(alignment = Alignment.p)
                    .a(
                        "EventCalendarPerimeterTextButton"
                    ),
                text = buttonText,
                hasTrailingIcon = hasTrailingIcon,
                icon = R.drawable.quadetia_ic_audit_logs_6_24_24
            )
        }
    }
}
