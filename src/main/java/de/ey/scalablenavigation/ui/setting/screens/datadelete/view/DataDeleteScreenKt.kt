/*
 * Shows a confirmation screen for deleting user data and connects it to a view model.
 * DataDeleteScreenRoute collects uiState and resetStatus from DataDeleteViewModel, then passes
 * state, the current plugin config and callbacks into DataDeleteScreen, which keeps no state of
 * its own. DataDeleteScreen draws a title, explanatory texts, a list of deleted items, a list of
 * kept items, a confirmation checkbox and two sticky buttons. The checkbox callback writes the new
 * flag into the view model's mutableUiState, and the permanent-delete button is enabled only while
 * that flag is true in the state passed in. Pressing it calls requestDataReset, and each non-null
 * resetStatus emission is handed to onNavigate.
 */
package de.ey.scalablenavigation.ui.setting.screens.datadelete.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.PrimaryDanger
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.listitem.OCListCheckboxItem
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.AccountResetStatus
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.DataDeleteViewModel
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.model.DataDeleteConfig
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.model.DataDeleteUIStateConfig

/**
 * The opt-in is required for testTagsAsResourceId. Every text and list comes from
 * dataDeleteConfig, and the only state read is the checkbox flag and the loading flag in
 * dataDeleteUIState, so the caller owns all changes.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DataDeleteScreen(
    dataDeleteUIState: DataDeleteUIStateConfig,
    onBackPressed: () -> Unit,
    dataDeleteConfig: DataDeleteConfig,
    updateDataDeleteSelection: (Boolean) -> Unit,
    dataDeleteRequest: () -> Unit
) {

    // The system back gesture, the scaffold's back action and the cancel button all go to the same
    // onBackPressed, so every way of leaving behaves alike.
    BackHandler(onBack = { onBackPressed() })


    // The scaffold title is blank because the heading is drawn inside the content by OCTitle.
    OCScaffoldWithTitle(
        title  = "",
        true,
        null,
        onBackPressed = { onBackPressed() }
    ) {
        // Box stacks the scrolling content and StickyButton in the same area. testTagsAsResourceId
        // exposes the testTag values below as resource ids for UI automation tools.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .semantics { testTagsAsResourceId = true }
        ){
            // The bottom padding uses bottomPadding, not contentPadding, unlike the other three
            // sides.
            OCScrollableColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .semantics { testTagsAsResourceId = true }
                    .padding(start = OCTheme.dimens.contentPadding,
                        top = OCTheme.dimens.contentPadding,
                        end = OCTheme.dimens.contentPadding,
                        bottom = OCTheme.dimens.bottomPadding),
                rememberScrollState()
            ) {
                // weight(1f) lets this column take the height left in the surrounding column, and
                // its own verticalScroll state scrolls the texts, lists and checkbox box together.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f)) {
                    Column(
                        modifier = Modifier
                            .padding(start = OCTheme.dimens.sectionPadding,
                                end = OCTheme.dimens.sectionPadding)
                    ) {
                        // The title and every text below carry fixed test tags, so renaming a tag
                        // breaks UI tests that look it up.
                        OCTitle(
                            text = dataDeleteConfig.dataDeleteTitle,
                            style = OCTheme.typography.titleStyle, modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = OCTheme.dimens.sectionPadding,
                                    bottom = OCTheme.dimens.sectionPadding
                                )
                                .testTag("DataDeleteTitle")
                        )
                        ocTextFromString(
                            dataDeleteConfig.dataDeleteText,
                            style = OCTheme.typography.bodyStyle.copy(color = OCTheme.colors.primaryTextColor, letterSpacing = OCTheme.dimens.bodyLetterSpacing),
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("DataDeleteText")
                        )
                        Spacer( modifier = Modifier.padding(top = OCTheme.dimens.itemSpacing))
                        // Each entry of dataDeleteList becomes one row with an x-mark icon. The
                        // clickable modifier has an empty handler and no indication, so taps are
                        // consumed with no ripple and no action. An empty list draws no rows, but
                        // the spacers around it stay.
                        dataDeleteConfig.dataDeleteList.forEach { deleteItem ->
                            OCListItem(
                                modifier = Modifier
                                    .padding(horizontal = OCTheme.dimens.contentPadding, vertical = OCTheme.dimens.itemSpacing)
                                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { }
                                    .testTag("DataDeleteListItem"),
                                deleteItem.listItem,
                                leadIcon = R.drawable.gds_ic_xmark
                            )
                        }
                        // A section gap separates the deleted-items list from the title of the
                        // kept items.
                        Spacer( modifier = Modifier.padding(top = OCTheme.dimens.sectionPadding))
                        ocTextFromString(
                            dataDeleteConfig.preservedTitle,
                            style = OCTheme.typography.bodyStyle.copy(color = OCTheme.colors.primaryTextColor, letterSpacing = OCTheme.dimens.bodyLetterSpacing),
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("DataDeletePreservedTitle")

                        )
                        Spacer( modifier = Modifier.padding(top = OCTheme.dimens.itemSpacing))
                        // The rows for checkListItem mirror the deleted rows but use a check icon,
                        // and they sit under preservedTitle. All rows share the tag
                        // DataDeleteCheckListItem, so tests must pick one by index.
                        dataDeleteConfig.checkListItem.forEach { item ->
                            OCListItem(
                                modifier = Modifier
                                    .padding(horizontal = OCTheme.dimens.contentPadding, vertical = OCTheme.dimens.itemSpacing)
                                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { }
                                    .testTag("DataDeleteCheckListItem"),
                                item.listItem,
                                leadIcon = R.drawable.gds_ic_check
                            )
                        }
                        Spacer( modifier = Modifier.padding(top = OCTheme.dimens.sectionPadding))
                        // The reset title and the reset text use different styles: body for the
                        // title, small secondary-colored body for the text.
                        ocTextFromString(
                            dataDeleteConfig.dataDeleteResetTitle,
                            style = OCTheme.typography.bodyStyle.copy(color = OCTheme.colors.primaryTextColor, letterSpacing = OCTheme.dimens.bodyLetterSpacing),
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("DataDeleteResetTitle")

                        )
                        Spacer( modifier = Modifier.padding(top = OCTheme.dimens.itemSpacing))
                        ocTextFromString(
                            dataDeleteConfig.dataDeleteResetText,
                            style = OCTheme.typography.smallBodyStyle.copy(color = OCTheme.colors.secondaryTextColor, letterSpacing = OCTheme.dimens.smallBodyLetterSpacing),
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("DataDeleteResetText")
                        )
                        Spacer( modifier = Modifier.padding(top = OCTheme.dimens.sectionPadding))
                    }
                    // The highlighted background sets the confirmation checkbox apart from the
                    // explanatory content above.
                    Box(
                        modifier = Modifier
                            .background(color = OCTheme.colors.highlightBackgroundColor, shape = RectangleShape)
                            .padding(horizontal = OCTheme.dimens.sectionPadding, vertical = OCTheme.dimens.itemSpacing)
                    ) {
                        // The checkbox is hoisted: checked is read from dataDeleteUIState, and a
                        // tap only calls updateDataDeleteSelection. The box changes visibly only
                        // after new state comes back through the parameter.
                        OCListCheckboxItem(
                            text = dataDeleteConfig.dataDeleteConfirmationText,
                            onCheckedChange = updateDataDeleteSelection,
                            checked = dataDeleteUIState.dataDeletionCheckboxChecked,
                            modifier = Modifier
                                .padding(horizontal = OCTheme.dimens.contentPadding, vertical = OCTheme.dimens.contentPadding)
                                .testTag("DataDeleteConfirmationText")
                        )
                    }
                    Spacer( modifier = Modifier.padding(top = OCTheme.dimens.itemSpacing))
                }

            }
            // buttonOne stays disabled until the checkbox flag is true, so the reset can't be
            // requested without confirming. buttonTwo only leaves the screen through
            // onBackPressed.
            StickyButton(
                buttonOne = {
                    OCButton(
                        text = dataDeleteConfig.dataDeletePermanentButton,
                        onClick = {
                            dataDeleteRequest.invoke()
                        },
                        type = PrimaryDanger,
                        enabled = dataDeleteUIState.dataDeletionCheckboxChecked,
                        modifier = Modifier.fillMaxWidth().testTag("DataDeletePermanentButton")
                    )
                    Spacer( modifier = Modifier.padding(top = OCTheme.dimens.buttonSpacing))
                },
                buttonTwo = {
                    OCButton(
                        text = dataDeleteConfig.dataDeleteCancelButton,
                        onClick = {
                            onBackPressed()
                        },
                        type = Secondary,
                        modifier = Modifier.fillMaxWidth().testTag("DataDeleteCancelButton")
                    )
                    Spacer( modifier = Modifier.padding(top = OCTheme.dimens.buttonSpacing))
                }
            )
        }
    }
    // The progress indicator is drawn after the scaffold, so it appears on top of the whole screen
    // whenever loading is true.
    if (dataDeleteUIState.loading) {
        ShowProgressWithText()

    }

}

/**
 * Binds DataDeleteScreen to a DataDeleteViewModel supplied by Hilt by default. Passing a model
 * directly, for example in tests, bypasses Hilt.
 */
@Composable
fun DataDeleteScreenRoute(
    onBackPressed: () -> Unit,
    model: DataDeleteViewModel = hiltViewModel(),
    onNavigate: (AccountResetStatus) -> Unit,
) {

    // collectAsState recomposes this route on every uiState emission, and the new state reaches
    // DataDeleteScreen.
    val uiState by model.uiState.collectAsState()

    // The effect is keyed on the resetStatus flow object, so it starts collecting once per
    // composition entry and is cancelled when the route leaves composition.
    LaunchedEffect(model.resetStatus) {
        model.resetStatus.collect() { resetStatus ->
            resetStatus?.let {
                // Null values are skipped, and each non-null status is forwarded unchanged to
                // onNavigate, which decides where to go.
                onNavigate.invoke(it)
            }
        }
    }

    // The checkbox lambda copies model.uiState.value rather than the collected uiState delegate,
    // so every other field keeps its latest value and only dataDeletionCheckboxChecked changes.
    // The delete request is a direct reference to requestDataReset, with no extra checks at this
    // layer.
    DataDeleteScreen(
        uiState,
        onBackPressed,
        model.dataDeletePluginConfig.value,
        updateDataDeleteSelection = {
            model.mutableUiState.value = model.uiState.value.copy(dataDeletionCheckboxChecked = it)
        },
        dataDeleteRequest = model::requestDataReset
    )
}
