/*
 * Shows a doctor search modal: a text field whose edits start a search in the view model, and
 * below it a lazy list that switches on the view model's event state to show a spinner, grouped
 * results or a no-results message. Results are grouped by category name, and each group shows at
 * most five matches until the user expands it with a per-category button. Each row is drawn by
 * DoctorSearchListItem, and tapping a row copies its plain title into the field, passes the result
 * to the caller and dismisses the modal. Search results are cleared both when the screen first
 * appears and when it leaves composition.
 */
package de.ey.doctorsearch.searchmodal.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.doctorsearch.R
import de.ey.doctorsearch.network.domain.model.doctorSearchModal.DoctorCategoryResult
import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalEventState
import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalUIState
import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalViewModel
import de.ey.doctorsearch.utils.view.toAnnotatedString
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.CustomButton
import de.ey.opencontract.uicomponents.button.Leading
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.OCButtonConfig
import de.ey.opencontract.uicomponents.divider.DividerAttributes
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.textinput.OCTextInput

/**
 * navBarClickedClearFocus is a flag the caller and this screen share: the caller sets it to true
 * to drop focus, and this screen sets it back to false once focus is cleared. defaultText only
 * seeds the field on first composition.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DoctorSearchModalScreen(
    onResultClick: (DoctorCategoryResult) -> Unit = {},
    model: DoctorSearchModalViewModel = hiltViewModel(),
    navBarClickedClearFocus: MutableState<Boolean>,
    onDismiss: () -> Unit = {},
    defaultText: String = ""
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // Because of remember, later changes to defaultText do not replace text the field already
    // holds.
    val searchTerm = remember { mutableStateOf(defaultText) }

    val modelUiState: State<DoctorSearchModalUIState> = model.uiState.collectAsState()
    val currentEventState by model.eventState.collectAsState()
    // Every read of modelUiState.value here is a State read, so a new uiState recomposes the whole
    // list.
    val resultsList = modelUiState.value.doctorResults

    // associateBy keeps one result per category name: with duplicate names the later result's
    // matches are used, placed at the position where the name first appeared.
    val groupedResults = resultsList.associateBy { it.categoryName }
    // Holds the names of the expanded categories. Nothing in this file removes names from it, so a
    // category stays expanded for later searches that return the same category name.
    val selectedCategories: MutableState<Set<String>> = remember { mutableStateOf(setOf()) }

    // Updates the field first, then notifies the caller, then dismisses the modal.
    fun onItemClick(result: DoctorCategoryResult) {
        searchTerm.value = result.plainTitle
        onResultClick(result)
        onDismiss()
    }

    // Keyed on Unit, so the effect is set up once. Clearing on dispose keeps the next opening of
    // the modal from showing results left over from this one.
    DisposableEffect(Unit) {
        onDispose {
            model.clearSearchResults()
        }
    }

    // Runs once after the first composition. It clears results again before focusing the field, so
    // the list starts empty even if the view model still holds results.
    LaunchedEffect(Unit) {
        model.clearSearchResults()
        focusRequester.requestFocus()
    }

    // Keyed on the flag's value. Resetting the flag to false restarts this effect with false,
    // which does nothing, so the next true clears focus again.
    LaunchedEffect(navBarClickedClearFocus.value) {
        if (navBarClickedClearFocus.value) {
            focusManager.clearFocus()
            navBarClickedClearFocus.value = false
        }
    }

    // Tapping any empty area clears focus, which also hides the keyboard. indication = null
    // suppresses the ripple for that tap.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    focusManager.clearFocus()
                },
    ) {
        // testTagsAsResourceId exposes the testTag values below as resource ids to UI automation
        // tools.
        LazyColumn(modifier = Modifier.semantics { testTagsAsResourceId = true }) {
            item {
                // onValueChange starts a search on every keystroke and then stores the text. Done
                // clears focus and repeats the search with the current text. The trailing icon
                // empties the field, sends the caller an empty DoctorCategoryResult and clears the
                // results, but it does not dismiss the modal.
                OCTextInput(
                    modifier =
                        Modifier
                            .padding(bottom = OCTheme.dimens.spacingXl)
                            .focusRequester(focusRequester)
                            .testTag("DoctorSearchModalInputFieldDoctorDefaultText"),
                    label = modelUiState.value.doctorSearchInputFieldDoctorDefaultText,
                    value = searchTerm.value,
                    onValueChange = {
                        model.searchDoctors(it)
                        searchTerm.value = it
                    },
                    helperText = modelUiState.value.doctorSearchInputFieldDoctorHelperText,
                    trailingIcon = R.drawable.ic_i_close,
                    keyboardActions =
                        KeyboardActions(
                            onDone = {
                                focusManager.clearFocus()
                                model.searchDoctors(searchTerm.value)
                            },
                        ),
                    onTrailingIconClick = {
                        searchTerm.value = ""
                        onResultClick(DoctorCategoryResult())
                        model.clearSearchResults()
                    },
                    singleLine = true,
                )
            }

            // Event states other than the three handled here render only the text field.
            when (currentEventState) {
                is DoctorSearchModalEventState.Loading -> {
                    item {
                        CircularProgressIndicator()
                    }
                }

                is DoctorSearchModalEventState.Success -> {
                    // For each category the list gets a heading item, one item per visible match,
                    // and then either a show-more button or a spacer.
                    groupedResults.forEach { (category, data) ->
                        // Collapsed categories show only their first five matches
                        val itemsAfterSelected =
                            if (category in selectedCategories.value) {
                                data.matches
                            } else {
                                // For example, a collapsed category with 12 matches shows 5 rows,
                                // and its button reads "7 " followed by collapseButtonTitle.
                                data.matches.take(5)
                            }
                        item {
                            OCText(
                                text = category,
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = OCTheme.dimens.spacingL)
                                        .testTag("DoctorSearchResultTitle"),
                                color = OCTheme.colors.textHeading,
                                style =
                                    OCTheme.typography.title.copy(
                                        letterSpacing = OCTheme.dimens.letterSpacingDefault,
                                        textAlign = TextAlign.Start,
                                    ),
                                isHeading = true,
                            )
                        }

                        // key = null keys these items by position, so their state follows the
                        // index rather than the match.
                        items(
                            itemsAfterSelected.size,
                            key = null,
                        ) { searchResult ->
                            val item = itemsAfterSelected[searchResult]
                            // The code type is appended only when it contains "icd" in any letter
                            // case. For example, a codeType of "icd10" turns a title "X" into "X
                            // (ICD10) ", and other code types add nothing.
                            val fallbackType =
                                if (item.codeType.lowercase().contains("icd")) {
                                    " (${item.codeType.uppercase()}) "
                                } else {
                                    ""
                                }
                            // The displayed text includes the code-type suffix, but onItemClick
                            // writes item.plainTitle into the field.
                            DoctorSearchListItem(
                                leadingIcon = R.drawable.ic_doctor_search_result,
                                listItemText = item.title + fallbackType,
                                modifier =
                                    Modifier
                                        .clickable { onItemClick(item) }
                                        .padding(
                                            top = OCTheme.dimens.spacingS,
                                            bottom = OCTheme.dimens.spacingXs,
                                        ).testTag("DoctorSearchResults"),
                            )
                        }

                        // The button appears only for a collapsed category with more than five
                        // matches. A category with exactly five matches gets the spacer. After
                        // expansion this condition is false, so the spacer replaces the button and
                        // the list shows no control to collapse the category again.
                        if (category !in selectedCategories.value && data.matches.size > 5) {
                            item {
                                // The button clears focus before expanding, so the keyboard closes
                                // while the longer list appears.
                                OCButton(
                                    onClick = {
                                        focusManager.clearFocus()
                                        selectedCategories.value =
                                            if (category in selectedCategories.value) {
                                                selectedCategories.value - category
                                            } else {
                                                selectedCategories.value + category
                                            }
                                    },
                                    modifier = Modifier.fillMaxWidth().testTag("DoctorSearchWeiterAnzeigen"),
                                    type =
                                        CustomButton(
                                            colors =
                                                OCButtonConfig.OCButtonColors(
                                                    backgroundColor = Color.Transparent,
                                                    contentColor = OCTheme.colors.textAction,
                                                    inactiveContentColor = OCTheme.colors.textAction,
                                                ),
                                        ),
                                    iconRes = R.drawable.arrow_solid,
                                    iconAlignment = Leading,
                                    text = "${data.matches.size - 5} ${modelUiState.value.collapseButtonTitle}",
                                    enabled = true,
                                )
                            }
                        } else {
                            item {
                                Spacer(
                                    modifier =
                                        Modifier.padding(
                                            bottom = OCTheme.dimens.spacingXl,
                                        ),
                                )
                            }
                        }
                    }
                }

                is DoctorSearchModalEventState.Failure -> {
                    // A failure shows only the no-results text from the UI state. No error details
                    // are displayed.
                    item {
                        OCText(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = OCTheme.dimens.spacingL)
                                    .testTag("DoctorSearchNoResultsErrorText"),
                            text = modelUiState.value.doctorSearchSearchModalErrorNoResults,
                            color = OCTheme.colors.textError,
                            style =
                                OCTheme.typography.body.copy(
                                    letterSpacing = OCTheme.dimens.letterSpacingDefault,
                                    textAlign = TextAlign.Start,
                                ),
                        )
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * Draws one result row: a leading icon, the item text and a divider underneath. The row carries
 * the whole accessibility description and the Button role, while the icon and text clear their own
 * semantics, so a screen reader announces the row once instead of its parts.
 */
@Composable
fun DoctorSearchListItem(
    leadingIcon: Int,
    listItemText: String,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The formatted text is used only to build the spoken description. The visible text is
        // passed as raw listItemText to OCText.
        val formattedText = toAnnotatedString(listItemText)

        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = OCTheme.dimens.spacingM, bottom = OCTheme.dimens.spacingM)
                    .semantics(mergeDescendants = false) {
                        testTag = "DoctorSearchResultItem"
                        contentDescription =
                            buildString {
                                // Calling toString on an AnnotatedString returns only its plain
                                // text, so styling is not part of the spoken description.
                                append(formattedText.toString())
                                // Appends the localized click hint after a comma. The hint is
                                // resolved through LocalContext each time the semantics block
                                // runs.
                                append(", " + context.getString(R.string.doctor_search_item_focused_click_label))
                            }
                        // The Button role is only a semantics property. The click itself comes
                        // from the clickable in the modifier passed by the caller.
                        role = Role.Button
                    },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // clearAndSetSemantics replaces the "Icon" content description, so screen readers do
            // not announce the icon and only the test tag remains.
            Icon(
                painter = painterResource(leadingIcon),
                contentDescription = "Icon",
                modifier =
                    Modifier
                        .size(OCTheme.dimens.spacingXl)
                        .clearAndSetSemantics { testTag = "DoctorSearchResultIcon" },
                tint = OCTheme.colors.iconDefault,
            )

            Spacer(modifier = Modifier.width(OCTheme.dimens.spacingL))

            // Like the icon, the text clears its semantics, so screen readers hear it only through
            // the row's contentDescription.
            OCText(
                modifier = Modifier.fillMaxWidth().clearAndSetSemantics { testTag = "DoctorSearchResultText" },
                text = listItemText,
                isHtml = true,
                color = OCTheme.colors.textDefault,
                style =
                    OCTheme.typography.body.copy(
                        letterSpacing = OCTheme.dimens.letterSpacingDefault,
                        textAlign = TextAlign.Start,
                    ),
            )
        }

        // The divider is placed in the Column below the Row, so it sits outside the row's
        // semantics but inside the caller's clickable modifier.
        OCDivider(
            Modifier.fillMaxWidth().padding(top = OCTheme.dimens.spacingM),
            DividerType.Vertical,
            DividerAttributes(
                OCTheme.dimens.dividerThickness,
                OCTheme.dimens.dividerLength,
                OCTheme.dimens.spacingXs,
                Color.LightGray,
            ),
        )
    }
}
