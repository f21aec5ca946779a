/*
 * Builds the course booking form in Jetpack Compose. The form takes an email, a phone number and
 * two checkbox consents, and offers a booking button and a cancel button. CourseBookingScreenRoute
 * collects the view model's state and passes it down to CourseBookingScreen as plain values and
 * callbacks. Each callback writes a modified copy of the whole state back into the view model's
 * mutable state, and the next recomposition picks up that copy. CourseBookingScreen picks either
 * the error screen or the form and overlays a loading indicator. The two dialogs open and close
 * only through boolean flags in that shared state, so dismissing them means clearing the flag.
 */
package de.quadetia.pro.eventcalenderbawu.ui.coursebooking.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.navigation.resolveDeeplink
import de.ey.opencontract.base.integration.ExternalLinkNavigator
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.listitem.OCButtonItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.listitem.OCListCheckboxButtonListItem
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textinput.OCTextInput
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.eventcalenderbawu.R
import de.quadetia.pro.eventcalenderbawu.ui.coursebooking.model.CourseBookingUiConfig
import de.quadetia.pro.eventcalenderbawu.ui.coursebooking.viewmodel.CourseBookingModel
import de.quadetia.pro.eventcalenderbawu.ui.coursebooking.viewmodel.CourseBookingViewModel

/**
 * Stateless screen: everything it shows comes from uiState and courseBookingConfig, and every user
 * action is passed to a callback instead of changing local state. If the event fetch failed, it
 * shows only the error screen. Otherwise it shows the form, both dialogs and the sticky
 * book/cancel buttons. A progress overlay is drawn on top whenever uiState.isLoading is true.
 */
@Composable
fun CourseBookingScreen(
    courseBookingConfig: CourseBookingUiConfig,
    uiState: CourseBookingModel,
    onPhoneNumberChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    navigateToRoute: (String) -> Unit,
    onListItem1Changed: (Boolean) -> Unit,
    onListItem2Changed: (Boolean) -> Unit,
    updateAlreadyRequestedDialogVisibility: (Boolean) -> Unit,
    updateErrorDialogVisibility: (Boolean) -> Unit,
    onBackPressed: () -> Unit,
    trackEventActions: (screenName: String, trackingId: String, trackingContent: String) -> Unit,
    getFormattedUrlForNavigation: (String) -> String,
    bookCourse: () -> Unit
) {
    // The Box layers its children, so the progress indicator added after the scaffold is drawn
    // above the whole scaffold, buttons included.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        OCScaffoldWithTitle(
            title = "",
            showBackButton = true,
            onBackPressed = { onBackPressed() }
        ) {
            // Only a value equal to false selects the error screen, and then no form, dialogs or
            // sticky buttons are composed at all. Any other value shows the booking form.
            if (uiState.eventFetchedSuccess == false) {
                BookingErrorScreen(courseBookingConfig)
            } else {
                CourseBookingContent(
                    courseBookingConfig = courseBookingConfig,
                    uiState = uiState,
                    onPhoneNumberChanged = onPhoneNumberChanged,
                    onEmailChanged = onEmailChanged,
                    onListItem1Changed = onListItem1Changed,
                    onListItem2Changed = onListItem2Changed,
                    navigateToRoute = navigateToRoute,
                    getFormattedUrlForNavigation = getFormattedUrlForNavigation
                )

                //show dialog on error
                BookingErrorDialog(
                    config = courseBookingConfig,
                    uiState = uiState,
                    updateErrorDialogVisibility = updateErrorDialogVisibility,
                    trackEventActions = trackEventActions
                )
                //show dialog if course already requested
                AlreadyRequestedErrorDialog(
                    config = courseBookingConfig,
                    uiState = uiState,
                    updateAlreadyRequestedDialogVisibility = updateAlreadyRequestedDialogVisibility,
                    trackEventActions = trackEventActions
                )
                // The book button is enabled only when both checkboxes are ticked and both fields
                // are non-empty and valid. For example, a valid email and valid phone number with
                // only the first box ticked still leave it disabled. The tracking call runs before
                // bookCourse, so the tap is recorded whatever the booking result is. Cancel
                // records its event and then reuses onBackPressed.
                StickyButton(
                    buttonOne = {
                        OCButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("BawuHealthCourseBookingStickyButtonPositive"),
                            type = Primary,
                            text = courseBookingConfig.stickyButton1,
                            onClick = {
                                trackEventActions(
                                    "HealthCourseBawu_CourseBooking_Book_Action",
                                    courseBookingConfig.stickyButton1,
                                    "Button/Link"
                                )
                                bookCourse()
                            },
                            enabled = uiState.listItemOneChecked && uiState.listItemTwoChecked && uiState.emailText.isNotEmpty() && uiState.isEmailValid && uiState.phoneText.isNotEmpty() && uiState.isPhoneValid
                        )
                    },
                    buttonTwo = {
                        OCButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = OCTheme.dimens.buttonSpacing)
                                .testTag("BawuHealthCourseBookingStickyButtonNegative"),
                            type = Secondary,
                            text = courseBookingConfig.stickyButton2,
                            onClick = {
                                trackEventActions(
                                    "HealthCourseBawu_CourseBooking_Cancel_Action",
                                    courseBookingConfig.stickyButton2,
                                    "Button/Link"
                                )
                                onBackPressed()
                            }
                        )
                    }
                )
            }
        }
        if (uiState.isLoading) {
            ShowProgressWithText()
        }
    }


}

/**
 * Scrollable body of the form. Field values, error states and checkbox states all come from
 * uiState, and each edit is sent out through a callback. The two consent items open their links
 * differently: the first resolves a deeplink and navigates inside the app, and the second opens a
 * formatted URL through the external link navigator.
 */
@Composable
fun CourseBookingContent(
    courseBookingConfig: CourseBookingUiConfig,
    uiState: CourseBookingModel,
    onPhoneNumberChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    navigateToRoute: (String) -> Unit,
    onListItem1Changed: (Boolean) -> Unit,
    onListItem2Changed: (Boolean) -> Unit,
    getFormattedUrlForNavigation: (String) -> String
) {
    // Taken from the theme's integrations, and used only by the second consent item to open
    // external URLs.
    val externalLinkNavigator: ExternalLinkNavigator = OCTheme.integrations.getExternalLinkNavigator()
    OCScrollableColumn(
        modifier = Modifier.padding(horizontal = OCTheme.dimens.screenHorizontalPadding),
        scrollState = rememberScrollState()
    ) {
        OCTitle(
            text = courseBookingConfig.title,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.contentSpacing)
                .testTag("CourseBookingTitle"),
            fontWeight = FontWeight.Bold,
            style = OCTheme.typography.headline.copy(fontWeight = FontWeight.Bold)
        )
        // The body text goes through ocTextFromString instead of plain Text. The line height is
        // fixed at 21.6sp.
        ocTextFromString(
            text = courseBookingConfig.text,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.contentSpacing)
                .testTag("CourseBookingText"),
            style = OCTheme.typography.body.copy(lineHeight = 21.6.sp),
            color = OCTheme.colors.text
        )
        // The error state and helper text appear only when the field is non-empty and invalid. An
        // empty field shows no error, but it still keeps the book button disabled because that
        // button also requires non-empty text.
        OCTextInput(
            label = courseBookingConfig.input1,
            value = uiState.emailText,
            onValueChange = { onEmailChanged(it) },
            helperText = if (uiState.emailText.isNotEmpty() && !uiState.isEmailValid) courseBookingConfig.inputInvalidHelper else "",
            isError = uiState.emailText.isNotEmpty() && !uiState.isEmailValid,
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.contentSpacing)
                .testTag("CourseBookingEmail")
        )
        // Uses the same rule as the email field: no error while empty, and the shared
        // inputInvalidHelper text once a non-empty value fails validation.
        OCTextInput(
            label = courseBookingConfig.input2,
            value = uiState.phoneText,
            onValueChange = { onPhoneNumberChanged(it) },
            helperText = if (uiState.phoneText.isNotEmpty() && !uiState.isPhoneValid) courseBookingConfig.inputInvalidHelper else "",
            isError = uiState.phoneText.isNotEmpty() && !uiState.isPhoneValid,
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.contentSpacing)
                .testTag("CourseBookingPhone")
        )

        // First consent item with two link buttons. A click on a child with a null or empty
        // deeplink does nothing. Any other deeplink is resolved and passed to navigateToRoute.
        OCListCheckboxButtonListItem(
            isChecked = uiState.listItemOneChecked,
            onCheckedChange = { onListItem1Changed(it) },
            text = courseBookingConfig.listItem1Title,
            caption = courseBookingConfig.listItem1Caption,
            positionInListItem = OCListItemPosition.Top,
            showDivider = false,
            children = listOf(
                OCButtonItem(
                    title = courseBookingConfig.listItem1TextButton1,
                    deeplink = courseBookingConfig.listItem1TextButton1Link,
                    description = ""
                ),
                OCButtonItem(
                    title = courseBookingConfig.listItem1TextButton2,
                    deeplink = courseBookingConfig.listItem1TextButton2Link,
                    description = ""
                )
            ),
            onChildClick = {
                if (it.deeplink?.isNotEmpty() == true) {
                    // The isNotEmpty check above only passes when deeplink is non-null, so the !!
                    // here cannot fail.
                    navigateToRoute(it.deeplink!!.resolveDeeplink())
                }
            },
            modifier = Modifier
                .background(OCTheme.colors.listItemBackground)
                .testTag("CourseBookingListItem1")
        )

        // Second consent item with one link button. Unlike the first item, its link is formatted
        // through getFormattedUrlForNavigation and opened as an external URL, not routed inside
        // the app.
        OCListCheckboxButtonListItem(
            isChecked = uiState.listItemTwoChecked,
            onCheckedChange = { onListItem2Changed(it) },
            text = courseBookingConfig.listItem2Title,
            caption = courseBookingConfig.listItem2Caption,
            positionInListItem = OCListItemPosition.Top,
            showDivider = false,
            children = listOf(
                OCButtonItem(
                    title = courseBookingConfig.listItem2TextButton1,
                    deeplink = courseBookingConfig.listItem2TextButton1Link,
                    description = ""
                )
            ),
            onChildClick = {
                if (it.deeplink?.isNotEmpty() == true) {
                    // In the Route this formatting is the repository's formatLink. The preview
                    // passes a function that always returns an empty string.
                    externalLinkNavigator.openUrl(getFormattedUrlForNavigation(it.deeplink!!))
                }
            },
            modifier = Modifier
                .testTag("CourseBookingListItem2")
        )
        // extra space below the last element
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(150.dp)
        )

    }
}


/**
 * Red speech-bubble dialog for a failed booking, shown while uiState.errorDialogVisible is true.
 * Dismissing it, either through the dialog itself or its OK button, clears the flag through the
 * callback and then records an analytics event.
 */
@Composable
fun BookingErrorDialog(
    config: CourseBookingUiConfig,
    uiState: CourseBookingModel,
    updateErrorDialogVisibility: (Boolean) -> Unit,
    trackEventActions: (String, String, String) -> Unit
) {
    // Each entry in list is a lambda that receives the dismiss callback and draws a button that
    // calls it. So the button and any other dismissal share the same onDismiss handling.
    showDialog(
        dialogType = OCDialogType.Bubble(
            iconBubble = R.drawable.ic_speech_bubble_allert_red_16dp,
            colorBubble = OCColorType.Red,
            positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT
        ),
        isVisible = uiState.errorDialogVisible,
        onDismiss = {
            updateErrorDialogVisibility(false)
            trackEventActions(
                "HealthCourseBawu_CourseBooking_BookingErrorDialog_Action",
                config.error1Button,
                "Button/Link"
            )
        },
        modifier = Modifier.testTag("CourseBookingDialog1"),
        contentStyle = OCDialogContentStyle.Content(
            title = config.error1Title,
            description = config.error1Text,
            false
        ),
        list = listOf(
            { onDismiss: () -> Unit ->
                OCButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("CourseBookingDialog1Button"),
                    type = Primary,
                    text = config.error1Button,
                    onClick = { onDismiss() }
                )
            }
        )
    )

}

/**
 * Basic dialog for a course that was already requested, shown while
 * uiState.alreadyRequestedDialogVisible is true. Dismissal clears that flag and records its own
 * tracking action, following the same pattern as BookingErrorDialog.
 */
@Composable
fun AlreadyRequestedErrorDialog(
    config: CourseBookingUiConfig,
    uiState: CourseBookingModel,
    updateAlreadyRequestedDialogVisibility: (Boolean) -> Unit,
    trackEventActions: (String, String, String) -> Unit
) {
    showDialog(
        dialogType = OCDialogType.Basic,
        isVisible = uiState.alreadyRequestedDialogVisible,
        onDismiss = {
            updateAlreadyRequestedDialogVisibility(false)
            trackEventActions(
                "HealthCourseBawu_CourseBooking_AlreadyRequestedErrorDialog_Action",
                config.error1Button,
                "Button/Link"
            )
        },
        modifier = Modifier.testTag("CourseBookingDialog2"),
        contentStyle = OCDialogContentStyle.Content(
            title = config.error2Title,
            description = config.error2Text,
            false
        ),
        list = listOf(
            { onDismiss: () -> Unit ->
                OCButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("CourseBookingDialog1Button"),
                    type = Primary,
                    text = config.error1Button,
                    onClick = { onDismiss() }
                )
            }
        )
    )

}

/**
 * Connects the stateless screen to CourseBookingViewModel, which Hilt provides by default. It also
 * reports a successful booking to the caller through onBookedBackInit.
 */
@Composable
fun CourseBookingScreenRoute(
    onBackPressed: () -> Unit,
    onBookedBackInit: (Boolean) -> Unit,
    model: CourseBookingViewModel = hiltViewModel(),
    navigateToRoute: (String) -> Unit
) {
    // Collecting the flow as Compose state recomposes this function on every state change, so each
    // copy written below is shown on the next frame.
    val uiState by model.uiState.collectAsState()

    // Checked on every recomposition. The flag is reset to false before onBookedBackInit(true)
    // runs, so a later recomposition reads false and does not report the same success again.
    model.bookingSuccess.value.let {
        if (it) {
            model.bookingSuccess.value = false
            onBookedBackInit(true)
        }
    }
    CourseBookingScreen(
        courseBookingConfig = model.courseBookingConfig.value,
        uiState = uiState,
        onPhoneNumberChanged = {
            model.mutableUiState.value = model.uiState.value.copy(
                phoneText = it,
                isPhoneValid = Regex("^\\+?\\d{7,16}\$").containsMatchIn(it)
            )
        },
        onEmailChanged = {
            model.mutableUiState.value = model.uiState.value.copy(
                emailText = it,
                isEmailValid = Regex("^[A-Za-z0-9_](.*)([@]{1})(.{1,})(\\.)(.{1,})").containsMatchIn(it)
            )
        },
        navigateToRoute = navigateToRoute,
        onListItem1Changed = {
            model.mutableUiState.value = model.uiState.value.copy(
                listItemOneChecked = it
            )
        },
        onListItem2Changed = {
            model.mutableUiState.value = model.uiState.value.copy(
                listItemTwoChecked = it
            )
        },
        updateAlreadyRequestedDialogVisibility = {
            model.mutableUiState.value = model.uiState.value.copy(
                alreadyRequestedDialogVisible = it
            )
        },
        updateErrorDialogVisibility = {
            model.mutableUiState.value = model.uiState.value.copy(
                errorDialogVisible = it
            )
        },
        onBackPressed = onBackPressed,
        trackEventActions = { screenName, trackingId, trackingContent ->
            val event = AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "HealthCourseBawu_CourseBooking",
                    action = screenName,
                    contentType = "de.quadetia.pro.eventcalenderbawu",
                    contentTypeValue = trackingId,
                    displayType = trackingContent
                )
            )
            model.analyticsManager.trackEvent(event)
        },
        getFormattedUrlForNavigation = model.userCommonRepository::formatLink,
        bookCourse = model::bookCourse
    )
}

/**
 * Design-time preview with fixed sample data, drawn at 360 by 800 dp.
 */
@Composable
@Preview(name = "CourseBookingScreen", widthDp = 360, heightDp = 800)
private fun PreviewCourseBookingScreen() {
    OCTheme {
        // eventFetchedSuccess is false, so this preview renders BookingErrorScreen, and the form
        // and dialogs do not appear even though alreadyRequestedDialogVisible is true.
        val successState = CourseBookingModel(
            eventFetchedSuccess = false,
            emailText = "emailText",
            phoneText = "phoneText",
            isEmailValid = false,
            isPhoneValid = false,
            errorDialogVisible = false,
            alreadyRequestedDialogVisible = true,
            listItemOneChecked = false,
            listItemTwoChecked = false
        )
        // All callbacks are no-ops, so nothing in the preview changes state or navigates.
        CourseBookingScreen(
            courseBookingConfig = CourseBookingUiConfig(
                input1 = "input1",
                input2 = "input2",
                inputInvalidHelper = "inputInvalidHelper",
                title = "Test Title",
                text = "Test Lorem Ipsum Dollor sie sind",
                listItem1Title = "listItem1Title",
                listItem1Caption = "listItem1Caption",
                listItem1TextButton1 = "listItem1TextButton1",
                listItem1TextButton1Link = "listItem1TextButton1",
                listItem1TextButton2 = "listItem1TextButton2",
                listItem1TextButton2Link = "listItem1TextButton2",
                listItem2Title = "listItem2Title",
                listItem2Caption = "listItem2Caption",
                listItem2TextButton1 = "listItem2TextButton1",
                listItem2TextButton1Link = "listItem2TextButton1",
                stickyButton1 = "stickyButton1",
                stickyButton2 = "stickyButton2",
                error1Title = "Anmeldung nicht möglich",
                error1Text = "Bitte versuche es später erneut.",
                error1Button = "OK",
                error2Title = "Kurs bereits angefragt",
                error2Text = "Wenn du deinen Kurs stornieren willst, schreib uns deine Kursnummer per E-Mail an kontakt@service.example",
            ),
            uiState = successState,
            onPhoneNumberChanged = {},
            onEmailChanged = {},
            navigateToRoute = {},
            onListItem1Changed = {},
            onListItem2Changed = {},
            updateAlreadyRequestedDialogVisibility = {},
            updateErrorDialogVisibility = {},
            onBackPressed = {},
            trackEventActions = { _, _, _ -> },
            getFormattedUrlForNavigation = {
                ""
            },
            bookCourse = {}
        )
    }
}
