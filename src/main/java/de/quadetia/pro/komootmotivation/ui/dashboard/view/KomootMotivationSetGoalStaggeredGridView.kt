/*
 * Lays out the screen where the user picks a weekly goal from food recommendation cards, plus the
 * masonry grid layout it uses. The root composable collects the view model's state and one-shot
 * actions: save or delete success navigates back, failures clear the loading flag, and the delete
 * dialog is opened and closed by copying the state with a changed flag. The grid view keeps the
 * selected card in remembered state seeded from the item marked selected, draws each card through
 * CardContent, and reserves bottom padding equal to the height the footer reports so the footer
 * does not cover the last cards. The footer's save action passes the current selection to the view
 * model.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.view

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.observeAsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.pill.Blue
import de.ey.opencontract.uicomponents.pill.OCPillColors
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.quadetia.pro.komootmotivation.R
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationSetWeeklyGoalUIState
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationWeeklyGoalUIConfig
import de.quadetia.pro.komootmotivation.ui.dashboard.model.WeeklyGoalActionState
import de.quadetia.pro.komootmotivation.ui.dashboard.model.WeeklyGoalListState
import de.quadetia.pro.komootmotivation.ui.dashboard.viewmodel.KomootMotivationSetWeeklyGoalViewModel
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationFoodRecommendationModel
import androidx.compose.ui.res.painterResource

/**
 * A masonry-style layout: each child is measured at one column's width and stacked under whichever
 * column is currently shortest.
 */
@Composable
fun CustomStaggeredVerticalGrid(
    modifier: Modifier = Modifier,
    columns: Int = 2,
    content: @Composable () -> Unit,
) {
    Layout(
        content = content,
        modifier = modifier,
    ) { measurable, constraints ->
        val columnWidth = constraints.maxWidth / columns
        val itemConstraints = constraints.copy(maxWidth = columnWidth)
        val columnHeights = IntArray(columns) { 0 }
        val placeables = measurable.map { item ->
            // Each item goes into the currently shortest column
            var minHeight = Int.MAX_VALUE
            var column = 0
            columnHeights.forEachIndexed { index, columnHeight ->
                if (columnHeight < minHeight) {
                    column = index
                    minHeight = columnHeight
                }
            }
            val placeable = item.measure(itemConstraints)
            columnHeights[column] += placeable.height
            placeable
        }

        // maxOrNull is null only when there are no columns; otherwise the tallest column, clamped
        // to the incoming constraints, is the layout height.
        val height = columnHeights.maxOrNull()
            ?.coerceIn(constraints.minHeight, constraints.maxHeight)
            ?: constraints.minHeight

        layout(
            width = constraints.maxWidth,
            height = height,
        ) {
            // Placement repeats the measuring pass's shortest-column choice with fresh counters;
            // because heights are added in the same order, every item lands in the column it was
            // counted in.
            val columnY = IntArray(columns) { 0 }
            placeables.forEach { placeable ->
                var minHeight = Int.MAX_VALUE
                var column = 0
                columnY.forEachIndexed { index, columnHeight ->
                    if (columnHeight < minHeight) {
                        column = index
                        minHeight = columnHeight
                    }
                }
                // For example, with 500-pixel columns an item in column 1 is placed at x = 500,
                // directly under the previous item of that column.
                placeable.place(
                    x = columnWidth * column,
                    y = columnY[column],
                )
                columnY[column] += placeable.height
            }
        }
    }
}

/**
 * Entry point for the set weekly goal screen; wires the view model's state, one-shot actions and
 * the delete dialog around the goal grid.
 */
@SuppressLint("SuspiciousIndentation", "StateFlowValueCalledInComposition")
@Composable
fun KomootMotivationSetGoalStaggeredGridViewRoot(
    model: KomootMotivationSetWeeklyGoalViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
) {
    // The by delegate reads the latest collected state on each access and triggers recomposition
    // on new emissions.
    val uiState: KomootMotivationSetWeeklyGoalUIState by model.uiStateFlow.collectAsState()

    // Each event from the action flow is handled once: failures only end the loading state so the
    // user can retry, while a successful save or delete leaves the screen.
    observeAsEvents(flow = model.actionFlow) { event ->
        when (event) {
            WeeklyGoalActionState.SaveFailure, WeeklyGoalActionState.DeleteFailure -> model.setLoading(false)
            WeeklyGoalActionState.SaveSuccess, WeeklyGoalActionState.DeleteSuccess -> onBackPressed()
        }
    }

    // The title is empty; the only action is the delete icon, shown only while the state flag says
    // a selection exists.
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        onBackPressed = onBackPressed,
        actions = {
            if (uiState.isDeleteButtonShow)
                IconButton(onClick = {
                    model.mutableUiState.value = model.uiStateFlow.value.copy(
                        isShowDeleteDialog = true,
                    )
                },
                    content = {
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = Color.Unspecified,
                        )
                    })
        },
        content = {

            if (uiState.isShowDeleteDialog)
                KomootMotivationDeleteWeeklyGoalDialog(
                    style = OCDialogContentStyle.Content(
                        title = model.getUiConfig().dialogTitle,
                        description = model.getUiConfig().dialogDialogText,
                        shouldShowCloseButton = false,
                    ),
                    skipButtonTitle = model.getUiConfig().dialogSkipButton,
                    deleteButtonText = model.getUiConfig().dialogDeleteButton,
                    isVisible = uiState.isShowDeleteDialog,
                ) { click ->
                    if (click) {
                        // The dialog reports true for the delete button; only then is deletion
                        // confirmed, while the dialog is hidden below for either answer.
                        model.handleConfirmDeleteButtonClick()
                    }

                    model.mutableUiState.value = model.uiStateFlow.value.copy(
                        isShowDeleteDialog = false,
                    )
                }

            when (uiState.weeklyGoalListState) {
                // Empty shows nothing; Loading only raises the progress flag, which the grid view
                // clears once it has been composed.
                WeeklyGoalListState.Empty -> Unit
                WeeklyGoalListState.Loading -> model.setLoading(true)
                is WeeklyGoalListState.Success -> {
                    // The explicit cast is needed because uiState is a delegated property, which
                    // Kotlin cannot smart-cast after the is check.
                    MotivationSetGoalStaggeredGridView(
                        model = model,
                        list = (uiState.weeklyGoalListState as WeeklyGoalListState.Success).motivationWeeklyGoal,
                        onSelectionChanged = {
                            model.mutableUiState.value = model.uiStateFlow.value.copy(
                                isDeleteButtonShow = it,
                            )
                        },
                        onLoadingChanged = {
                            model.setLoading(it)
                        }
                    )
                }
            }
        },
    )

    // Drawn after the scaffold so the progress overlay covers the whole screen.
    if (uiState.isShowProgress)
        ShowProgressWithText()
}

/**
 * Bottom-left overlay of a card: the portion text and a pill with the calorie figure and a
 * white-tinted calorie icon.
 */
@Composable
fun MotivationGridOverlayView(model: KomootMotivationFoodRecommendationModel, uiConfig: KomootMotivationWeeklyGoalUIConfig) {
    return Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(end = 16.dp, bottom = 12.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = model.portionText,
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 16.dp),
            style = OCTheme.typography.cardText.copy(color = Color.White),
        )
        OCPill(
            Modifier
                .testTag("KomootMotivationOverviewMotivationCardPillImage"),
            title = model.foodCalorie.toString()+ " " +uiConfig.calorieUnit,
            leadingContent = {
                AsyncImage(
                    modifier = Modifier
                        .size(size = OCTheme.dimens.iconSize)
                        .testTag("KomootMotivationOverviewMotivationCardPill"),
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(uiConfig.calorieIcon)
                        .listener(CacheImage.imageRequestListener)
                        .build(),
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(Color.White)
                )
            },
            style = OCTheme.typography.pillText.copy(letterSpacing = OCTheme.dimens.letterSpacing),
            colors = OCPillColors(
                Color.Transparent,
                Color.White,
            ),
        )
    }
}

/**
 * Draws one recommendation card: the cropped image, a gradient over its full height, a check pill
 * when this card is the selected one, and the portion and calorie overlay at the bottom.
 */
@Composable
fun CardContent(
    density: Density,
    model: KomootMotivationFoodRecommendationModel,
    brush: Brush,
    selectedModel: MutableState<KomootMotivationFoodRecommendationModel?>,
    viewModel: KomootMotivationSetWeeklyGoalViewModel,
) {
    return Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Holds the box height measured after layout; it starts at 0dp, so the gradient and
        // overlay column have no height until the first size change recomposes the card.
        val currentHeight = remember {
            mutableStateOf(0.dp)
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { size ->
                    with(density) {
                        // The measured size is in pixels, so it is converted to dp with the screen
                        // density before being used as a height modifier.
                        currentHeight.value = size.height.toDp()
                    }
                },
        ) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(model.image)
                    .listener(CacheImage.imageRequestListener)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .wrapContentHeight(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )

            Box(
                Modifier
                    .fillMaxWidth(fraction = 1f)
                    .height(currentHeight.value)
                    .background(brush),
            )

            // Selection is matched by id, so a card is marked as selected even if the selected
            // object is a different instance with the same id.
            if (selectedModel.value?.id == model.id)
                Row(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(14.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    OCPill(
                        Modifier.width(48.dp).height(24.dp),
                        color = Blue,
                        leadingContent = {
                            Icon(
                                imageVector = Icons.Default.Check,
                                contentDescription = "",
                                modifier = Modifier.size(20.dp),
                            )
                        },
                        style = OCTheme.typography.badge,
                        title = "",
                    )
                }

            // The overlay column takes the measured card height and the weighted spacer pushes the
            // portion and calorie overlay to the bottom edge.
            Column(
                modifier = Modifier.height(currentHeight.value) ,
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.weight(1f))

                MotivationGridOverlayView(
                    model = model,
                    uiConfig = viewModel.getUiConfig(),
                )
            }
        }
    }
}

/**
 * Shows the title, the list heading and the two-column card grid, keeps track of the selected
 * card, and places the save footer below.
 */
@Composable
fun MotivationSetGoalStaggeredGridView(
    model: KomootMotivationSetWeeklyGoalViewModel,
    list: List<KomootMotivationFoodRecommendationModel>,
    onSelectionChanged: (Boolean) -> Unit,
    onLoadingChanged: (Boolean) -> Unit,
) {
    // Starts at 100dp and is replaced by the height the footer reports, then used as bottom
    // padding so the scrolling content ends above the footer.
    var currentHeight = remember {
        mutableStateOf(100.dp)
    }

    // The item flagged as selected in the incoming list, or null; it is recomputed on every
    // composition from the list.
    val selected = list.find { it.isSelected }
    val refreshKey = remember {
        mutableStateOf(false)
    }
    // remember seeds the selection from the first composition only, so later taps change
    // selectedModel while selected keeps the list's flag.
    val selectedModel = remember {
        mutableStateOf(selected)
    }

    // Called on every composition; it reports whether the list had a preselected goal, not whether
    // the user has tapped a card, and the root uses it to show the delete icon.
    onSelectionChanged.invoke(selected != null)

    val density = LocalDensity.current

    // Content inside key is discarded and recreated, including remembered scroll state, whenever
    // refreshKey changes.
    key(refreshKey.value) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = currentHeight.value),
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start,
            ) {
                ocTextFromString(
                    text = model.getUiConfig().title,
                    style = OCTheme.typography.title.copy(color = OCTheme.colors.titleText),
                    modifier = Modifier.padding(16.dp),
                )

                Column(
                    modifier = Modifier
                        .background(OCTheme.colors.sectionBackground, shape = RectangleShape),
                    horizontalAlignment = Alignment.Start,
                ) {

                    ocTextFromString(
                        text = model.getUiConfig().cardListTitle,
                        style = OCTheme.typography.subtitle.copy(color = OCTheme.colors.sectionText),
                        modifier = Modifier.padding(24.dp),
                    )

                    CustomStaggeredVerticalGrid(
                        columns = 2,
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                    ) {
                        list.forEachIndexed { index, item ->
                            val brush = Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = .5f)))
                            // A tap replaces the selection, which recomposes every card's check
                            // pill, and sends an analytics event with the tapped card's portion
                            // text.
                            val onSelected: (KomootMotivationFoodRecommendationModel) -> Unit = { detail ->
                                selectedModel.value = detail
                                model.trackEvent(
                                    "MotivationSetWeeklyGoal_SelectWeeklyGoal_Action",
                                    detail.portionText
                                )
                            }
                            Card(
                                modifier = Modifier
                                    .testTag("KomootMotivationDashboardSetWeeklyGridCard")
                                    .fillMaxWidth(fraction = 1f)
                                    .padding(5.dp)
                                    .clickable {
                                        // list[index] is the same element as item for this
                                        // position.
                                        onSelected(list[index])
                                    },
                                shape = RoundedCornerShape(10.dp),
                                elevation = 10.dp
                            ) {
                                CardContent(
                                    density,
                                    item,
                                    brush = brush,
                                    selectedModel,
                                    model,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // The footer gets both the list's original selection and the current one; save passes the
    // current selection, which can be null when nothing was chosen.
    SetWeeklyGoalFooterView(
        comparedModel = selected,
        selectedModel = selectedModel.value,
        config = model.getUiConfig(),
        onSaveClick = {
            model.saveWeeklyGoal(selectedModel.value)
        },
        onSizeChanged = {
            currentHeight.value = it
        },
    )

    // Keyed on Unit, so it runs once when the grid enters composition and ends the loading state
    // raised in the Loading branch.
    LaunchedEffect(Unit, block = {
        onLoadingChanged.invoke(false)
    })
}

/**
 * A close icon from resources, tinted with the theme's red.
 */
private val iconLambda: @Composable () -> Unit = {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        tint = OCTheme.colors.red
                    )
                }

/**
 * A thumbnail icon inside a plain Box; the Unspecified tint keeps the drawable's own colours.
 */
private val boxLambda: @Composable () -> Unit = {
                Box(
                    modifier = Modifier,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.thumbnail_thinking),
                        contentDescription = "null",
                        tint = Color.Unspecified
                    )
                }
            }
