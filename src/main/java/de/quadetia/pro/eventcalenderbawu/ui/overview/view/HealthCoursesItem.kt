/*
 * Renders the health-courses header of the overview list: a bold title, a body text, a read-only
 * address field and a distance button, all fed from the UI config and LocationState. The field
 * never edits the address. Gaining focus runs HideKeyboardAction, the keyboard's Done action runs
 * ConfirmFocusAction, and the button runs LocationVisibilityAction. The button is enabled only
 * while a non-empty address exists. Its label comes from the distance model, or falls back to the
 * distance text.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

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
import androidx.compose.ui.unit.sp

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.textinput.OCTextInput
import de.ey.opencontract.uicomponents.textinput.OnFocusChangedParams
import androidx.compose.foundation.text.KeyboardActions
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.eventcalenderbawu.R
import de.quadetia.pro.eventcalenderbawu.common.BawuAccessibilityId
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.LocationState

@Composable
fun LazyItemScope.HealthCoursesItem(
    uiConfig: OverViewScreenUiConfig,
    locationState: LocationState,
    keyboardController: SoftwareKeyboardController?,
    onFocusChange: (Boolean) -> Unit,
    onConfirm: () -> Unit,
    onTextFocusChange: (Boolean) -> Unit,
    onLocationVisibilityChange: (Boolean) -> Unit,
    onAnalyticsEvent: (id: String, label: String, type: String, location: String?) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OCTitle(
            modifier = Modifier
                .padding(
                    horizontal = OCTheme.dimens.horizontalPadding,
                    vertical = OCTheme.dimens.verticalPadding
                )
                .testTag(BawuAccessibilityId.BawuHealthCoursesTitle.name),
            text = uiConfig.eventCalenderBawuTitle,
            fontWeight = FontWeight.Bold,
            style = OCTheme.typography.titleStyle.copy(
                fontWeight = FontWeight.Bold
            )
        )
        OCText(
            text = uiConfig.eventCalenderBawuText,
            modifier = Modifier
                .padding(
                    start = OCTheme.dimens.horizontalPadding,
                    end = OCTheme.dimens.horizontalPadding,
                    bottom = OCTheme.dimens.verticalPadding
                )
                .testTag(BawuAccessibilityId.BawuHealthCoursesText.name),
            style = OCTheme.typography.bodyStyle.copy(
                lineHeight = 21.6.sp
            ),
            color = OCTheme.colors.textColor
        )
        // Unfocusable, the field only shows the current address, and a missing address shows as
        // empty text. Typed text is discarded; a tap opens the address search.
        OCTextInput(
            modifier = Modifier
                .padding(
                    horizontal = OCTheme.dimens.horizontalPadding
                )
                .focusProperties(FocusPropertiesLambda)
                .testTag("BawuHealthCoursesOverViewInputField"),
            label = uiConfig.eventCalenderBawuLocationText,
            value = locationState.address?.address ?: "",
            onValueChange = IgnoreTextChangeLambda,
            onFocusChanged = remember(keyboardController, onFocusChange) {
                // remember rebuilds this only when keyboardController or onFocusChange changes, so
                // the field keeps the same callback instance across recompositions.
                val hideKeyboard = HideKeyboardAction(keyboardController, onFocusChange)
                // Only a gain of focus acts: it hides the keyboard, then calls
                // onFocusChange(true). Losing focus does nothing.
                val action: (OnFocusChangedParams) -> Unit = { if (it.isFocused) hideKeyboard() }
                action
            },
            trailingIcon = (R.drawable.ic_info),
            keyboardActions = remember(onConfirm, onTextFocusChange) {
                // Done runs onConfirm first, then onTextFocusChange(false). It is remembered per
                // onConfirm and onTextFocusChange pair, like the focus callback above.
                val confirm = ConfirmFocusAction(onConfirm, onTextFocusChange)
                KeyboardActions(onDone = { confirm() })
            }
        )

        // A null address or an empty string gives false and disables the button below. Any
        // non-empty text gives true.
        val hasUrl = !locationState.address?.address.isNullOrEmpty()
        // The distance model's title wins when present. With no model or a null title,
        // distanceText is shown instead.
        val locationText = locationState.distanceModel?.title ?: locationState.distanceText

        // onLocationVisibilityChange is handed to the action as its focus callback, so each click
        // sends true to it before the optional analytics event.
        OCTextButton(
            modifier = Modifier
                .padding(
                    start = OCTheme.dimens.horizontalPadding,
                    end = OCTheme.dimens.horizontalPadding,
                    bottom = OCTheme.dimens.buttonBottomPadding
                )
                .align(Alignment.End)
                .testTag("BawuHealthCoursesOverViewTextButton"),
            onClick = LocationVisibilityAction(onLocationVisibilityChange,
                locationState,
                onAnalyticsEvent),
            trailingIcon = R.drawable.ic_arrow_bold_down,
            title = locationText,
            enabled = hasUrl,
        )
    }
}
