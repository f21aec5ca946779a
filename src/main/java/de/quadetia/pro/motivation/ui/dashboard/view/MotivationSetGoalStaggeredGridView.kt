/*
 * Shows a screen where the user picks one food recommendation from a two-column staggered grid of
 * image cards and then saves it or deletes the saved one. The root composable collects the view
 * model's UI state and turns save and delete events into either clearing the loading flag or
 * navigating away. It also asks for recommendations on every resume. While the status is Success,
 * the grid view renders the cards, and a shared `selectedCard` state drives both the check pill on
 * the cards and what the footer saves. The footer reports its height back so that the scrolling
 * content reserves that much bottom padding.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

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
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import androidx.lifecycle.compose.LifecycleEventEffect
import de.ey.commons.utils.observeAsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.pill.Blue
import de.ey.opencontract.uicomponents.pill.OCPillColors
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.quadetia.pro.motivation.R
import de.quadetia.pro.motivation.ui.activity.view.GuestLoginPromptDialog
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationWeeklyGoalUiConfig
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationSetWeeklyGoalViewModel
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationWeeklyGoalDeleteFailure
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationWeeklyGoalDeleteSuccess
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationWeeklyGoalSaveFailure
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationWeeklyGoalSaveSuccess
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationWeeklyGoalStatusEmpty
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationWeeklyGoalStatusLoading
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationWeeklyGoalStatusSuccess
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

/**
 * Staggered grid that gives each child in turn to whichever column is currently shortest. It uses
 * a single `Layout`, whose measure pass and place pass must apply the same column rule so that
 * every child lands where its height was counted.
 */
@Composable
fun CustomStaggeredVerticalGrid(
    modifier: Modifier = Modifier,
    columns: Int = 2,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier
    ) { measurables, constraints ->
        val columnHeight = IntArray(columns) { 0 }
        // Placeables are kept in measure order, which the place pass depends on to replay the same
        // column choices.
        val placeables = mutableListOf<Placeable>()
        // Integer division fixes every column to the same width. For example, a maxWidth of 1001
        // with 2 columns gives 500 per column, leaving 1 px unused at the end.
        val columnWidth = constraints.maxWidth / columns
        // Only the max width is narrowed; the incoming height bounds are passed through unchanged
        // to every child.
        val itemConstraints = constraints.copy(
            maxWidth = columnWidth
        )
        // Each item goes into the currently shortest column
        measurables.forEach { measurable ->
            val minHeightIndex = columnHeight.withIndex().minByOrNull { it.value }!!.index
            // The column is picked before the child is measured, so a child's own height never
            // affects where it goes.
            val placeable = measurable.measure(itemConstraints)
            // `minByOrNull` returns the first minimum, so ties go to the lower index. Children
            // 300, 200 and 100 px tall go to column 0 (0 to 300), column 1 (0 to 200) and column 1
            // again (200 to 300).
            columnHeight[minHeightIndex] += placeable.height
            placeables.add(placeable)
        }
        // The grid is as tall as its tallest column, clamped into the parent's bounds. With no
        // children, every column stays 0, so the height is raised to `minHeight`.
        val height = columnHeight.maxOrNull()?.coerceIn(constraints.minHeight, constraints.maxHeight)
            ?: constraints.minHeight
        // The layout always takes the full max width, even when the content is narrower.
        layout(constraints.maxWidth, height) {
            // Fresh counters rebuild the same column heights step by step. Because the placeables
            // come in measure order, each one gets the same column it was counted in.
            val columnY = IntArray(columns) { 0 }
            placeables.forEach { placeable ->
                val column = columnY.withIndex().minByOrNull { it.value }!!.index
                // The x offset is the column index times the column width. `placeRelative` mirrors
                // this position in right-to-left layouts.
                placeable.placeRelative(column * columnWidth, columnY[column])
                columnY[column] += placeable.height
            }
        }
    }
}



/**
 * Text overlay at the bottom of each card: the portion text, then a cyan pill with the calorie
 * count and unit, led by the calorie icon from the config tinted white.
 */
@Composable
fun MotivationGridOverlayView(
    model: MotivationFoodRecommendationModel,
    config: MotivationWeeklyGoalUiConfig
) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(end = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padded only at the start, while the pill below sits at the column's own left edge.
        Text(
            text = model.portionText,
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 16.dp),
            style = OCTheme.typography.body.copy(Color.White)
        )

        // The title joins the number and the unit with one space, so a `foodCalorie` of 250 reads
        // "250 " followed by `config.calorieUnit`.
        OCPill(
            modifier = Modifier.testTag("MotivationOverviewMotivationCardPillImage"),
            colors = OCPillColors(
                backgroundColor = Color.Cyan,
                textColor = Color.White
            ),
            style = OCTheme.typography.caption.copy(letterSpacing = OCTheme.dimens.letterSpacing),
            title = model.foodCalorie.toString() + " " + config.calorieUnit,
            leadingContent = {
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .data(config.calorieIcon)
                    .listener(CacheImage.imageRequestListener)
                    .build()
                AsyncImage(
                    model = imageRequest,
                    modifier = Modifier
                        .size(OCTheme.dimens.iconSize)
                        .testTag("MotivationOverviewMotivationCardPill"),
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        )
    }
}

/**
 * Root composable that connects the view model to the scaffold, the guest-login and delete
 * dialogs, the grid and the progress overlay. All navigation is handed back to the caller through
 * the three callbacks.
 */
@SuppressLint("SuspiciousIndentation", "StateFlowValueCalledInComposition")
@Composable
fun MotivationSetGoalStaggeredGridViewRoot(
    viewModel: MotivationSetWeeklyGoalViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
    navigateToLogin:()->Unit,
    navigateToDashboardOnSuccess: () -> Unit
    ) {
    // Each new `uiState` emission recomposes the whole screen, including the dialog flags and the
    // status switch below.
    val state by viewModel.uiState.collectAsState()

    // Both failure events only switch the loading flag off, so the user stays on the screen. Both
    // success events leave through the dashboard callback. Any other event is ignored.
    viewModel.saveEvents.observeAsEvents { event ->
        when (event) {

            MotivationWeeklyGoalDeleteFailure,
            MotivationWeeklyGoalSaveFailure->{
                viewModel.setLoading(false)
            }
            MotivationWeeklyGoalDeleteSuccess,
            MotivationWeeklyGoalSaveSuccess -> navigateToDashboardOnSuccess()
            else -> {}
        }
    }


    // This runs on every resume, not just the first, so the recommendations are requested again
    // each time the screen comes back to the foreground.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
              viewModel.requestRecommendationForWeeklyGoals()
    }
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        onBackPressed = onBackPressed,
        actions = {
            if (state.isDeleteButtonShow) {
                // The delete action is shown only when `isDeleteButtonShow` is true. The grid sets
                // that flag through `onFirstResult`, based on whether the loaded list has an item
                // marked selected.
                IconButton(onClick = ShowDeleteWeeklyGoalDialogAction(viewModel)) {
                    Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                }
            }

        }
    ) {
        // Visibility comes straight from `showLoginDialog`, and closing the dialog is handed to
        // the view model.
        GuestLoginPromptDialog(
            visible = state.showLoginDialog,
            onLoginButtonClick = navigateToLogin,
            onDialogClose = viewModel::closeLoginDialog
        )

        if (state.isShowDeleteDialog) {

            // The config is read only while the delete dialog is shown, because it supplies the
            // dialog's title, text and button labels.
            val config = viewModel.getUiConfig()
            MotivationDeleteWeeklyGoalDialog(
                style = OCDialogContentStyle.Content(
                    config.dialogTitle,
                    config.dialogDialogText,
                    false
                ),
                skipButtonTitle = config.dialogSkipButton,
                deleteButtonText = config.dialogDeleteButton,
                isVisible = state.isShowDeleteDialog,
                onClick = ConfirmWeeklyGoalDeleteAction(viewModel)
            )

        }

        // The status decides the body. Empty draws nothing, Success draws the grid, and Loading
        // draws nothing but switches the progress overlay on.
        when (val status = state.weeklyGoalStatus) {

            MotivationWeeklyGoalStatusEmpty -> {}

            is MotivationWeeklyGoalStatusSuccess -> {

                // `onFirstResult` writes a copy of the current state back into `uiStateFlow`,
                // changing only `isDeleteButtonShow`. `onSecondResult` switches off the loading
                // flag that the Loading branch set.
                MotivationSetGoalStaggeredGridView(
                    viewModel = viewModel,
                    list = status.motivationWeeklyGoal,
                    onFirstResult = { isSelected -> viewModel.uiStateFlow.value = viewModel.uiState.value.copy(isDeleteButtonShow = isSelected) },
                    onSecondResult = { viewModel.setLoading(false) }
                )
            }


            MotivationWeeklyGoalStatusLoading -> {
                // This runs during composition, so it repeats on every recomposition while the
                // status stays Loading. The flag is cleared once the grid's first composition
                // calls `onSecondResult`.
                viewModel.setLoading(true)
            }
        }
    }
    if (state.isShowProgress) {
        // Drawn after the scaffold so that it sits on top of the whole screen.
        ShowProgressWithText()
    }

}

/**
 * One card: the image, a black gradient scrim matched to the measured card height, a check pill
 * when this card is the selected one, and the text overlay pinned to the bottom.
 */
@Composable
fun CardContent(density: Density, model: MotivationFoodRecommendationModel, brush: Brush, selectedCard: MutableState<MotivationFoodRecommendationModel?>, viewModel: MotivationSetWeeklyGoalViewModel) {

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Starts at 0.dp, so the scrim and the overlay column have no height until the first size
        // report arrives.
        val height = remember { mutableStateOf(0.dp) }
        Box(modifier = Modifier
            .fillMaxSize().onSizeChanged {
                // Converts the measured pixel height to dp with the caller's density; 600 px at
                // density 3 gives 200.dp.
                val dpHeight = with(density) {
                    it.height.toDp()
                }
                height.value = dpHeight
            }
        ) {
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(model.image)
                .listener(CacheImage.imageRequestListener)
                .build()
            // The image fills the card's width and keeps its own aspect ratio for height, so the
            // image sets the card's height and therefore the stagger.
            AsyncImage(
                model = imageRequest,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .wrapContentHeight(),
                contentDescription = ""
            )
            // The gradient runs from transparent at the top to black at the bottom over the full
            // measured height, so the white text below stays readable.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height.value)
                    .background(brush)
            )
            // Cards are matched by id, so exactly one card shows the check pill when the selection
            // is set, and none when it is null.
            if (selectedCard.value?.id == model.id) {

                Row (modifier = Modifier.align(Alignment.TopEnd).padding(14.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

                    OCPill(
                        color = Blue,
                        modifier = Modifier
                            .width(48.dp)
                            .height(24.dp),
                        title = "",
                        style = OCTheme.typography.label,
                        leadingContent = {
                            androidx.compose.material.Icon(
                                modifier = Modifier.size(16.dp),
                                painter = painterResource(id = R.drawable.check),
                                contentDescription = null,
                                tint = OCTheme.colors.iconPrimary
                            )
                        }
                    )
                }
            }
        }
        // Given the same height as the image box; the weighted spacer then pushes the overlay to
        // the bottom edge.
        Column(
            modifier = Modifier.height(height.value),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.weight(1f))
            MotivationGridOverlayView(model, viewModel.getUiConfig())
        }
    }
}

/**
 * Grid screen body: a title, a list title and the card grid in a scrolling column, with the save
 * footer below. It reports back whether an item was preselected, and that the first composition is
 * done.
 */
@Composable
fun MotivationSetGoalStaggeredGridView(
    viewModel: MotivationSetWeeklyGoalViewModel,
    list: List<MotivationFoodRecommendationModel>,
    onFirstResult: (Boolean) -> Unit,
    onSecondResult:(Unit) -> Unit

){
    // A placeholder of 100.dp until the footer reports its real height through `onSizeChanged`.
    val footerHeight = remember{ mutableStateOf(100.dp) }
    // This is the first item that the data marks as selected, or null, and it is recomputed from
    // `list` on each composition.
    val isItemSelected = list.firstOrNull { it.isSelected  }

    val isCardSelected = remember { mutableStateOf(false) }
    // `remember` uses the preselected item only once. The effect below copies a new preselected
    // item into `selectedCard` whenever it changes, which overrides any click the user made.
    val selectedCard = remember { mutableStateOf(isItemSelected) }
    LaunchedEffect( key1 =isItemSelected) {
        selectedCard.value = isItemSelected
    }
    // Called on every recomposition with the data's preselection, not the user's click, so the
    // delete button reflects only what was already saved.
    onFirstResult.invoke(isItemSelected != null)
    val density = LocalDensity.current
    key(isCardSelected.value) {
        // The bottom padding equals the footer's reported height, so the last cards can scroll
        // clear of the footer.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = footerHeight.value),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
           Column(modifier = Modifier.verticalScroll(rememberScrollState())) {

               ocTextFromString(
                   text = viewModel.getUiConfig().title,
                   modifier = Modifier.padding(16.dp),
                   style = OCTheme.typography.headline.copy(OCTheme.colors.textPrimary)
               )
               Column(modifier = Modifier.background(OCTheme.colors.background, RectangleShape)) {
                   ocTextFromString(
                       text = viewModel.getUiConfig().cardListTitle,
                       modifier = Modifier.padding(24.dp),
                       style = OCTheme.typography.subtitle.copy( OCTheme.colors.textSecondary  )
                   )

                   // Two columns inside the vertical scroll. The grid's height is clamped by the
                   // scroll's height bounds, not by the screen.
                   CustomStaggeredVerticalGrid(
                       modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                       columns = 2
                   ) {
                       // Darkens the lower part of each card image
                       val cardBrush = Brush.verticalGradient(listOf(Color.Transparent, Color.Black))

                       // The index is passed along with the whole list, so the click action can
                       // work out which item was tapped.
                       list.forEachIndexed { index, model ->
                           // Each card picks its item, and the pick is tracked.
                           Card(
                               modifier = Modifier
                                   .testTag("MotivationDashboardSetWeeklyGridCard")
                                   .fillMaxWidth(fraction = 1f)
                                   .padding(5.dp)
                                   .clickable(
                                       onClick = ItemClickAction(
                                           onSelected = ItemSelectedHandler(selectedCard, viewModel),
                                           items = list,
                                           index = index
                                       )
                                   ),
                               shape = RoundedCornerShape(10.dp),
                               elevation = 10.dp
                           ) {
                               // The density is taken once in the parent and shared by every card
                               // for its pixel-to-dp conversion.
                               CardContent(density, model, cardBrush, selectedCard, viewModel)
                           }
                       }
                   }
               }
           }
        }
    }
    // The footer gets both the preselected item and the current pick. Save sends whatever
    // `selectedCard` holds at the moment of the click.
    MotivationSetWeeklyGoalFooter(
        currentModel = isItemSelected,
        selectedModel = selectedCard.value,
        config = viewModel.getUiConfig(),
        onSaveClick = { viewModel.saveWeeklyGoal(selectedCard.value) },
        onSizeChanged = {
            footerHeight.value = it
        }
    )
    // Keyed on `Unit`, so it runs once for as long as this grid stays in the composition and tells
    // the root to switch the loading flag off.
    LaunchedEffect(key1 = Unit) {
        onSecondResult.invoke(Unit)
    }
}
