/*
 * Renders one lazy list item holding a bold screen title, a location field that cannot be typed
 * into, and a perimeter button. The field only displays the address from LocationState. Focusing
 * the field hides the keyboard and opens the location search modal, and its trailing icon clears
 * the search text and refetches events. The perimeter button opens the perimeter view and tracks
 * the click, and it is enabled only once an address is present.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.view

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
import de.ey.opencontract.uicomponents.textinput.OnFocusChangedParams
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.healthcoursenw.R
import de.quadetia.pro.healthcoursenw.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.healthcoursenw.ui.overview.viewmodel.LocationState

internal class PerimeterContent(
    val uiConfig: OverViewScreenUiConfig,
    val locationState: LocationState,
    val keyboardController: SoftwareKeyboardController?,
    val updateLocationSearchModalVisibility: (Boolean) -> Unit,
    val clearLocationSearchText: () -> Unit,
    val fetchEvents: (Boolean) -> Unit,
    val updateLocationVisibility: (Boolean) -> Unit,
    val trackAction: (viewName: String, actionName: String, targetName: String, targetTypeName: String?, customTargetActionName: String?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            // Children are stacked from the top, and the button's align call relies on this
            // ColumnScope.
            Column(
                verticalArrangement = Arrangement.Top
            ) {

                OCTitle(
                    uiConfig.title,
                    modifier = Modifier
                        .padding(horizontal = OCTheme.dimens.screenPadding, vertical = OCTheme.dimens.verticalSpacing)
                        .testTag("HealthCourseTitle"),
                    fontWeight = FontWeight.Bold,
                    style = OCTheme.typography.titleStyle.copy(
                        fontWeight = FontWeight.Bold
                    )
                )

                // The value comes only from locationState and onValueChange ignores input, so the
                // shown text changes only when the state changes; a null address shows as empty.
                OCTextInput(
                    label = uiConfig.locationText,
                    value = locationState.address?.address ?: "",
                    onValueChange = IgnoreTextChange,
                    onFocusChanged = remember(keyboardController, updateLocationSearchModalVisibility) {
                        // Remembered per keyboard controller and modal callback, but the
                        // focus-params wrapper that let builds around it is new on each
                        // recomposition and ignores the params.
                        KeyboardShowAction(keyboardController, updateLocationSearchModalVisibility)
                    }.let { action -> { _: OnFocusChangedParams -> action() } },
                    onTrailingIconClick = remember(clearLocationSearchText, fetchEvents) {
                        // Remembered until either callback changes, so recompositions reuse the
                        // same click action.
                        ClickAndHideAction(clearLocationSearchText, fetchEvents)
                    },
                    helperText = uiConfig.locationHelper,
                    trailingIcon = R.drawable.ic_search,
                    singleLine = false,
                    modifier = Modifier
                        .padding(horizontal = OCTheme.dimens.screenPadding, vertical = OCTheme.dimens.verticalSpacing)
                        .focusProperties(FocusPropertiesBlock).testTag("HealthCourseOverViewSearchInputField")
                )

                // True only for a non-empty address: a null address makes isNullOrEmpty return
                // true, which is negated to false.
                val isEnabled: Boolean = locationState.address?.address.isNullOrEmpty().not()

                // The title falls back to distanceText when there is no distance model or the
                // model has no title. The click action is not remembered, so it is rebuilt on
                // every recomposition.
                OCTextButton(
                    title = locationState.distanceModel?.title ?: locationState.distanceText,
                    onClick = PerimeterClickAction(updateLocationVisibility, locationState, trackAction),
                    trailingIcon = R.drawable.ic_edit_location,
                    enabled = isEnabled,
                    modifier = Modifier
                        .padding(
                            start = OCTheme.dimens.screenPadding,
                            top = OCTheme.dimens.smallSpacing,
                            end = OCTheme.dimens.screenPadding,
                            bottom = OCTheme.dimens.screenPadding
                        )
                        .align(Alignment.End).testTag("HealthCoursePerimeterTextButton")
                )

            }
        }
    }
}
