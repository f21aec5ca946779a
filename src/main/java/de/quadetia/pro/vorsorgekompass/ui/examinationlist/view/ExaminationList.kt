/*
 * Renders a screen that lists examinations and lets the user reactivate ignored ones.
 * ExaminationListRoute reads the view model's uiState and its event channel, then passes them into
 * the stateless ExaminationList together with three MutableState holders from the view model and a
 * set of callbacks. ExaminationList starts the fetch once when it enters composition and draws the
 * active and ignored lists only when the latest event is OnFetchExaminationListSuccess. The
 * holders connect the steps in order: an ignored item's button stores that item's planId in
 * toggleId and opens the dialog, and the dialog's positive button hides the dialog and launches
 * postExaminationList.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationlist.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.listitem.OCListButtonItem
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.vorsorgekompass.R
import de.quadetia.pro.vorsorgekompass.common.view.VorsorgekompassReactivateDialog
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.ui.examinationlist.viewmodel.ExamListResponseState
import de.quadetia.pro.vorsorgekompass.ui.examinationlist.viewmodel.ExaminationListUiState
import de.quadetia.pro.vorsorgekompass.ui.examinationlist.viewmodel.ExaminationListViewModel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Stateless screen body. The caller owns the three MutableState holders and every write here goes
 * straight into them. The expanded flag, dialog visibility and selected plan id therefore live as
 * long as their owner, not this composition.
 */
@Composable
fun ExaminationList(
    onBackPressed: () -> Unit,
    overviewConfig: ExaminationListUiState,
    eventState: ExamListResponseState,
    expandIgnoredList: MutableState<Boolean>,
    showReactivateDialog: MutableState<Boolean>,
    toggleId: MutableState<String>,
    onExaminationCardClicked: (ExaminationItem) -> Unit,
    fetchExaminationList: suspend () -> Unit,
    postExaminationList: suspend () -> Unit,
    trackAction: (String) -> Unit,
    setLeadingIcon: (Boolean) -> Int,
    setButtonTitle: (Boolean, ExaminationListUiState) -> String,
) {
    // Scope is bound to this composition, so a post launched from the dialog is cancelled if the
    // screen leaves composition first.
    val scope = rememberCoroutineScope()
    // With the key Unit, the fetch runs once each time the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) { fetchExaminationList() }

    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        navigationIcon = null,
        onBackPressed = {
            onBackPressed()
        },
    ) {
        // The dialog is always composed and its visibility comes only from showReactivateDialog.
        // Dismissing it resets toggleId to empty. The negative button only hides the dialog and
        // keeps the stored id. The positive button hides the dialog before launching the post, so
        // the dialog closes without waiting for the request.
        VorsorgekompassReactivateDialog(
            modifier = Modifier.testTag("ExaminationDialog"),
            title = overviewConfig.dialogTitle,
            body = overviewConfig.dialogDescription,
            positiveButtonText = overviewConfig.dialogBtnPositiveText,
            negativeButtonText = overviewConfig.dialogBtnNegativeText,
            onBtnPositiveClick = {
                showReactivateDialog.value = false
                scope.launch { postExaminationList() }
            },
            onDismiss = {
                toggleId.value = ""
                showReactivateDialog.value = false
            },
            onButtonIgnoreClick = {},
            onBtnNegativeClick = {
                showReactivateDialog.value = false
            },
            isVisible = showReactivateDialog.value
        )

        // Only the fetch-success event draws content. Loading, Success and Error leave the
        // scaffold body empty, so the list stays on screen only while the latest event is the
        // fetch success.
        when (eventState) {
            is ExamListResponseState.Loading -> {}
            is ExamListResponseState.OnFetchExaminationListSuccess -> {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = OCTheme.dimens.contentSpacing),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The header item is always emitted first, even when both lists are empty.
                    item {
                        val titleWeight = FontWeight.Bold
                        OCTitle(
                            text = overviewConfig.title,
                            modifier = Modifier
                                .testTag("Title")
                                .padding(bottom = OCTheme.dimens.contentSpacing),
                            fontWeight = titleWeight,
                            style = OCTheme.typography.titleStyle.copy(fontWeight = titleWeight),
                        )
                        ocTextFromString(
                            text = overviewConfig.overviewText,
                            modifier = Modifier.testTag("OverviewText"),
                            color = OCTheme.colors.primaryTextColor,
                            style = OCTheme.typography.bodyStyle,
                        )
                        Spacer(modifier = Modifier.height(OCTheme.dimens.contentSpacing))
                    }

                    // Items are addressed by index with no keys, so Compose tracks each row by its
                    // position in the list, not by the examination.
                    val current = eventState.response.examinationList
                    if (current.isNotEmpty()) {
                        items(count = current.size) {
                            val listItem = current[it]
                            // A leading-icon lambda is built per row. The request decodes the
                            // image URL as SVG and sets drawables for placeholder and error.
                            // AsyncImage also gets painters for both, and both of those use the
                            // placeholder drawable. The icon is a square with contentSpacing on
                            // each side.
                            val leadingIcon: @Composable () -> Unit = {
                                val imageResource = ImageRequest.Builder(LocalContext.current)
                                    .data(listItem.imageUrl)
                                    .decoderFactory(SvgDecoder.Factory())
                                    .placeholder(R.drawable.placeholder)
                                    .error(R.drawable.error_icon)
                                    .build()
                                AsyncImage(
                                    model = imageResource,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .width(OCTheme.dimens.contentSpacing)
                                        .height(OCTheme.dimens.contentSpacing)
                                        .testTag("ExaminationListItemImage"),
                                    placeholder = painterResource(id = R.drawable.placeholder),
                                    error = painterResource(id = R.drawable.placeholder),
                                    contentScale = ContentScale.FillBounds,
                                )
                            }
                            // On click, the card title is sent to analytics first and then the
                            // item goes to the navigation callback.
                            OCListItem(
                                modifier = Modifier
                                    .padding(
                                        horizontal = OCTheme.dimens.listItemPaddingHorizontal,
                                        vertical = OCTheme.dimens.listItemPaddingVertical,
                                    )
                                    .testTag("ExaminationListItem"),
                                text = listItem.cardTitle,
                                trailIcon = R.drawable.ic_chevron_right,
                                leadContent = leadingIcon,
                                onClick = {
                                    trackAction(listItem.cardTitle)
                                    onExaminationCardClicked(listItem)
                                },
                                divider = true,
                            )
                        }
                    }

                    // The ignored section, with its title and toggle, is emitted only when there
                    // is at least one ignored examination. Otherwise the else branch adds a bottom
                    // spacer.
                    val ignored = eventState.response.examinationListIgnored
                    if (ignored.isNotEmpty()) {
                        item {
                            ocTextFromString(
                                text = overviewConfig.ignoredListTitle,
                                modifier = Modifier
                                    .padding(top = OCTheme.dimens.sectionSpacing)
                                    .testTag("OverviewIgnoredListTitle"),
                                color = OCTheme.colors.secondaryTextColor,
                                style = OCTheme.typography.subtitleStyle,
                            )
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The button flips expandIgnoredList. Its title and icon come from
                                // the caller's lambdas, evaluated with the current flag, so they
                                // change on the recomposition that follows the click.
                                OCTextButton(
                                    modifier = Modifier.testTag("OverviewIgnoredExpandTitle"),
                                    onClick = {
                                        expandIgnoredList.value = !expandIgnoredList.value
                                    },
                                    title = setButtonTitle(expandIgnoredList.value, overviewConfig),
                                    leadingIcon = setLeadingIcon(expandIgnoredList.value),
                                )
                            }
                            // The spacer is added only when the list is collapsed, because the
                            // expanded rows below bring their own vertical padding.
                            if (! expandIgnoredList.value) {
                                Spacer(modifier = Modifier.height(OCTheme.dimens.listItemPaddingVertical))
                            }
                        }
                        // Rows are emitted only while the flag is true, so collapsing removes them
                        // from the LazyColumn instead of hiding them.
                        if (expandIgnoredList.value && ignored.isNotEmpty()) {
                            items(count = ignored.size) {
                                val ignoredItem = ignored[it]
                                val leadingIcon: @Composable () -> Unit = {
                                    val imageResource = ImageRequest.Builder(LocalContext.current)
                                        .data(ignoredItem.imageUrl)
                                        .decoderFactory(SvgDecoder.Factory())
                                        .placeholder(R.drawable.placeholder)
                                        .error(R.drawable.error_icon)
                                        .build()
                                    AsyncImage(
                                        model = imageResource,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .width(OCTheme.dimens.contentSpacing)
                                            .height(OCTheme.dimens.contentSpacing)
                                            .testTag("ExaminationListItemImage"),
                                        placeholder = painterResource(id = R.drawable.placeholder),
                                        error = painterResource(id = R.drawable.placeholder),
                                        contentScale = ContentScale.FillBounds,
                                    )
                                }
                                // The row itself has an empty click handler. Only the trailing
                                // button acts: it writes this item's planId to toggleId before
                                // making the dialog visible, so the dialog always opens with a
                                // selected id.
                                OCListButtonItem(
                                    modifier = Modifier
                                        .padding(
                                            horizontal = OCTheme.dimens.listItemPaddingHorizontal,
                                            vertical = OCTheme.dimens.contentSpacing,
                                        )
                                        .testTag("ExaminationListItem"),
                                    text = ignoredItem.cardTitle,
                                    trailingContent = {
                                        OCTextButton(
                                            onClick = {
                                                toggleId.value = ignoredItem.planId
                                                showReactivateDialog.value = true
                                            },
                                            title = overviewConfig.ignoredBtnTitle,
                                        )
                                    },
                                    leadingContent = leadingIcon,
                                    onClick = {},
                                    showDivider = true,
                                )
                            }
                            // Closing spacer after the expanded ignored rows.
                            item {
                                Spacer(modifier = Modifier.height(OCTheme.dimens.contentSpacing))
                            }
                        }
                    } else {
                        // Bottom spacer used when there are no ignored examinations at all.
                        item {
                            Spacer(modifier = Modifier.height(OCTheme.dimens.contentSpacing))
                        }
                    }
                }
            }
            is ExamListResponseState.Success -> {}
            is ExamListResponseState.Error -> {}
        }
    }
    // Composed after the scaffold at this function's top level, so the progress view appears
    // whenever the event is Loading, independent of the scaffold body.
    RenderProgressView(eventState = eventState)
}

/**
 * Wires the view model into ExaminationList. The view model comes from Hilt unless one is passed
 * in. The route supplies analytics tracking and picks the toggle icon and title from the expanded
 * flag.
 */
@Composable
fun ExaminationListRoute(
    model: ExaminationListViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
    onExaminationCardClicked: (ExaminationItem) -> Unit,
) {
    // collectAsState without an initial value reads the flow's current value, so the config is
    // available on the first frame.
    val overviewConfig by model.uiState.collectAsState()
    // remember(model) keeps one receiveAsFlow collector across recompositions, so channel events
    // are not split among new collectors. The initial value Loading shows the progress view until
    // the first event arrives.
    val eventState by remember(model) { model.eventChannel.receiveAsFlow() }
        .collectAsState(initial = ExamListResponseState.Loading)
    // The view model's isLoading, isSubmitting and inputValue holders serve here as the expanded
    // flag, dialog visibility and selected plan id.
    ExaminationList(
        onBackPressed = onBackPressed,
        overviewConfig = overviewConfig,
        eventState = eventState,
        expandIgnoredList = model.isLoading,
        showReactivateDialog = model.isSubmitting,
        toggleId = model.inputValue,
        onExaminationCardClicked = onExaminationCardClicked,
        fetchExaminationList = model::fetchExaminationList,
        postExaminationList = model::postExaminationList,
        trackAction = { item ->
            AnalyticsEventData(
                screenName = "Vorsorgekompass_EditExamination",
                action = "Vorsorgekompass_ExaminationEditList_Tap_Action",
                contentType = "de.quadetia.pro.vorsorgekompass",
                contentTypeValue = item,
                displayType = "Card",
            ).let {
                // The tapped card title goes into contentTypeValue, with fixed screen, action,
                // content type and display type values, and the event is sent to the view model's
                // analytics manager.
                model.analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackEvent(it))
            }
        },
        setLeadingIcon = { isExpanded ->
            if (isExpanded) R.drawable.arrow_up else R.drawable.arrow_down
        },
        setButtonTitle = { isExpanded, state ->
            if (isExpanded) {
                // When expanded is true the button offers to collapse, together with the arrow_up
                // icon from setLeadingIcon.
                state.ignoredCollapseTitle
            } else {
                // When expanded is false the button offers to expand, together with arrow_down.
                state.ignoredExpandTitle
            }
        },
    )
}

/**
 * Shows the progress indicator for the Loading event only. It draws nothing for every other state.
 */
@Composable
fun RenderProgressView(eventState: ExamListResponseState) {
    if (eventState is ExamListResponseState.Loading) {
        ShowProgressWithText()
    }
}
