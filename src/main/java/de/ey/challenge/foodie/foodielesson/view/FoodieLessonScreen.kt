/*
 * Renders the foodie lesson detail screen with Jetpack Compose. FoodieLessonsRoute gets a
 * FoodieLessonViewModel from Hilt, collects its recipe state, listens for NavigateBack events and
 * passes view-model data and callbacks down to FoodieLessonParentScreen. That composable wraps the
 * content in a scaffold with a back button and shows a progress indicator while the view model's
 * isLoading flag is true. FoodieLessonScreenView stacks the lesson content from FoodieLesson in a
 * scrolling column, followed either by an end-lesson footer button or by a warning banner. Each of
 * the screen's two buttons reports a tracking event through trackAction before it calls its
 * navigation or end callback.
 */
package de.ey.challenge.foodie.foodielesson.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import coil.compose.AsyncImage
import coil.request.ImageRequest


import de.ey.challenge.configurations.challengeTitle
import de.ey.challenge.foodie.foodielesson.model.FoodieLessonModel
import de.ey.challenge.foodie.foodielesson.model.FoodieLessonPluginUiConfig
import de.ey.challenge.foodie.foodielesson.model.RecipeModel
import de.ey.challenge.foodie.foodielesson.model.previewConfig
import de.ey.challenge.foodie.foodielesson.model.previewLesson
import de.ey.challenge.foodie.foodielesson.model.previewRecipes
import de.ey.challenge.foodie.foodielesson.viewmodel.FoodieLessonViewModel
import de.ey.challenge.foodie.foodielesson.viewmodel.NavigateBack
import de.ey.challenge.foodie.foodielesson.viewmodel.RecipesState
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.ObserveAsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.challengecard.Inactive
import de.ey.opencontract.uicomponents.challengecard.OCChallengeCard
import de.ey.opencontract.uicomponents.challengecard.OCChallengeInformationModel
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.htmlcontentviewer.OCHtmlContentViewer
import de.ey.opencontract.uicomponents.infocard.OCCaptionsListModel
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle

import kotlinx.coroutines.launch

/**
 * Emits its children without a container of its own, so it relies on the caller's column (OCColumn
 * in FoodieLessonScreenView) to stack them vertically. The order is title, teaser, goal card, info
 * box, task content, recipe heading, recipe area and the more-recipes button.
 */
@Composable
fun FoodieLesson(
    foodieLessons: FoodieLessonModel,
    foodieLessonUIConfig: FoodieLessonPluginUiConfig,
    recipesState: RecipesState,
    onRecipesDetailsPressed: (id: String) -> Unit,
    onAllRecipesPressed: () -> Unit,
    trackAction: (eventName: String, eventCategory: String, recipeTitle: String) -> Unit,
    onNavigateToHtmlImageViewer: (content: String) -> Unit,
) {
    // The HTML viewers call their content callbacks from event handlers outside composition. This
    // scope runs those callbacks in coroutines tied to this composable and cancels them once it
    // leaves composition.
    val scope = rememberCoroutineScope()

    OCTitle(
        foodieLessons.title,
        Modifier
            .padding(vertical = OCTheme.dimens.itemSpacing)
            .testTag("FoodieLessonPageTitle"),
        fontWeight = FontWeight.Bold,
        style = OCTheme.typography.pageTitle.copy(fontWeight = FontWeight.Bold),
    )
    // Each of the three HTML viewers forwards the content string it reports to
    // onNavigateToHtmlImageViewer. They differ only in the model field they show, their padding
    // and their test tag.
    OCHtmlContentViewer(
        foodieLessons.teaser,
        false,
        Modifier
            .padding(top = OCTheme.dimens.itemSpacing, bottom = OCTheme.dimens.screenPadding)
            .testTag("FoodieLessonPageTeaser"),
    ) { content -> scope.launch { onNavigateToHtmlImageViewer(content) } }

    OCInformationCardView(
        title = challengeTitle(foodieLessons.goalBoxTitle),
        captions = foodieLessons.goalBoxDescription.run {
            // takeIf turns an empty goal list into null, so the card gets null captions rather
            // than an empty list. A non-empty list maps each goal to a caption whose predicate
            // always returns true. For example, ["a", "b"] gives an ArrayList of two captions,
            // while [] gives null.
            takeIf { list -> list.isNotEmpty() }
                ?.map { goal ->
                    OCCaptionsListModel(goal, { true })
                }
                ?.toCollection(ArrayList())
        },
        imagePosition = OCInfoCardImagePosition.Top,
    )
    OCHtmlContentViewer(
        foodieLessons.infoBox,
        false,
        Modifier
            .padding(vertical = OCTheme.dimens.itemSpacing)
            .testTag("FoodieLessonPageInfoBox"),
    ) { content -> scope.launch { onNavigateToHtmlImageViewer(content) } }

    OCHtmlContentViewer(
        foodieLessons.taskContent,
        false,
        Modifier
            .padding(vertical = OCTheme.dimens.itemSpacing)
            .testTag("FoodieLessonPageTaskContents"),
    ) { content -> scope.launch { onNavigateToHtmlImageViewer(content) } }

    // The section heading uses sectionTitle with its font size forced to 22.sp, which is smaller
    // than the pageTitle style of the lesson title above.
    OCTitle(
        foodieLessonUIConfig.randomRecipeListHeading,
        Modifier
            .padding(vertical = OCTheme.dimens.itemSpacing)
            .testTag("FoodieLessonPageRecipeHeading"),
        fontWeight = FontWeight.Bold,
        style = OCTheme.typography.sectionTitle.copy(fontSize = 22.sp, fontWeight = FontWeight.Bold),
    )

    // Success with at least one recipe shows the cards. Success with an empty list and
    // EmptyLessonState both fall back to the same empty view. Loading draws nothing in this slot,
    // so the button below moves up until recipes arrive.
    when (recipesState) {
        is RecipesState.Success -> {
            if (recipesState.recipes.isNotEmpty()) {
                Recipes(
                    recipes = recipesState.recipes,
                    foodieLessonConfig = foodieLessonUIConfig,
                    onRecipesDetailsPressed = onRecipesDetailsPressed,
                )
            } else {
                RecipesEmptyView(foodieLessonUIConfig)
            }
        }

        RecipesState.Loading -> {
            // Nothing to show while loading
        }

        RecipesState.EmptyLessonState -> {
            RecipesEmptyView(foodieLessonUIConfig)
        }
    }

    // Shown in every recipe state, including Loading and empty. It tracks its own title as the
    // third trackAction argument and then calls onAllRecipesPressed.
    OCButton(
        text = foodieLessonUIConfig.viewMoreRecipeButtonTitle,
        onClick = {
            trackAction(
                "Challenge_FoodieLesson_More_Button_Action",
                "Button",
                foodieLessonUIConfig.viewMoreRecipeButtonTitle,
            )
            onAllRecipesPressed()
        },
        type = Secondary,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = OCTheme.dimens.sectionSpacing)
            .testTag("FoodieLessonPageMoreRecipesButton"),
    )
}

/**
 * Holds no state of its own and reads only showProgress, so every input comes from parameters.
 * This lets the preview at the end of the file drive it with fixed data and no view model.
 */
@Composable
fun FoodieLessonParentScreen(
    foodieLessonUIConfig: FoodieLessonPluginUiConfig,
    foodieLessonModel: FoodieLessonModel,
    recipesState: RecipesState,
    onBackPressed: () -> Unit,
    onEndChallenge: () -> Unit,
    showProgress: MutableState<Boolean>,
    onAllRecipesPressed: () -> Unit,
    onRecipesDetailsPressed: (id: String) -> Unit,
    trackAction: (eventName: String, eventCategory: String, recipeTitle: String) -> Unit,
    onNavigateToHtmlImageViewer: (content: String) -> Unit,
) {
    // The scaffold title is empty; the lesson title is drawn inside the scrolling content by
    // FoodieLesson instead.
    OCScaffold(
        title = "",
        showBackButton = true,
        onBackPressed = onBackPressed,
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            FoodieLessonScreenView(
                foodieLessonUIConfig = foodieLessonUIConfig,
                foodieLessonModel = foodieLessonModel,
                recipesState = recipesState,
                onEndChallenge = onEndChallenge,
                onAllRecipesPressed = onAllRecipesPressed,
                onRecipesDetailsPressed = onRecipesDetailsPressed,
                trackAction = trackAction,
                onNavigateToHtmlImageViewer = onNavigateToHtmlImageViewer,
            )
        }
    }

    // Reading showProgress.value here subscribes this composable to the flag, so the indicator
    // appears and disappears on recomposition when the view model changes isLoading.
    if (showProgress.value) {
        ShowProgressWithText()
    }
}

/**
 * The opt-in is required because testTagsAsResourceId, set on three modifiers below, is an
 * experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FoodieLessonScreenView(
    foodieLessonUIConfig: FoodieLessonPluginUiConfig,
    foodieLessonModel: FoodieLessonModel,
    recipesState: RecipesState,
    onEndChallenge: () -> Unit,
    onAllRecipesPressed: () -> Unit,
    onRecipesDetailsPressed: (id: String) -> Unit,
    trackAction: (eventName: String, eventCategory: String, recipeTitle: String) -> Unit,
    onNavigateToHtmlImageViewer: (content: String) -> Unit,
) {
    // Remembered so the scroll position survives recomposition, for example when recipesState
    // changes from Loading to Success.
    val state = rememberScrollState()

    OCScrollableColumn(
        modifier = Modifier
            .fillMaxSize()
            .semantics(mergeDescendants = false) {
                // Exposes test tags as resource ids for UI tests
                testTagsAsResourceId = true
            },
        scrollState = state,
    ) {
        // The lesson body gets horizontal screen padding, while the footer or banner below is a
        // sibling outside this padding, so its background reaches the scroll column's edges.
        OCColumn(
            Modifier
                .fillMaxSize()
                .padding(
                    start = OCTheme.dimens.screenPadding,
                    top = OCTheme.dimens.itemSpacing,
                    end = OCTheme.dimens.screenPadding,
                    bottom = OCTheme.dimens.screenPadding,
                )
                .semantics(mergeDescendants = false) {
                    testTagsAsResourceId = true
                },
        ) {
            FoodieLesson(
                foodieLessons = foodieLessonModel,
                foodieLessonUIConfig = foodieLessonUIConfig,
                recipesState = recipesState,
                onRecipesDetailsPressed = onRecipesDetailsPressed,
                onAllRecipesPressed = onAllRecipesPressed,
                trackAction = trackAction,
                onNavigateToHtmlImageViewer = onNavigateToHtmlImageViewer,
            )
        }
        // A null warningText shows the footer with the end-lesson button. Any non-null text
        // replaces the whole footer with the banner, so the end button is not offered while a
        // warning is present.
        if (foodieLessonModel.warningText == null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(OCTheme.colors.footerBackground)
                    .padding(
                        start = OCTheme.dimens.screenPadding,
                        top = OCTheme.dimens.itemSpacing,
                        end = OCTheme.dimens.screenPadding,
                        bottom = OCTheme.dimens.footerPadding,
                    )
                    .semantics(mergeDescendants = false) {
                        testTagsAsResourceId = true
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Tracks the button title first and then calls onEndChallenge, which the route
                // maps to model.endChallenge().
                OCButton(
                    text = foodieLessonUIConfig.endLessonButtonTitle,
                    onClick = {
                        trackAction(
                            "Challenge_FoodieLesson_Record_Button_Action",
                            "Button",
                            foodieLessonUIConfig.endLessonButtonTitle,
                        )
                        onEndChallenge()
                    },
                    type = Primary,
                    modifier = Modifier
                        .fillMaxWidth(),
                )
            }
        } else {
            // The banner width comes from the device configuration in dp rather than from the
            // parent's constraints. A screenWidthDp of 411, for example, gives a Box 411.dp wide
            // whatever padding surrounds it.
            val screenWidth = LocalConfiguration.current.screenWidthDp
            Box(
                modifier = Modifier
                    .width(screenWidth.dp)
                    .background(OCTheme.colors.bannerBackground)
                    .padding(top = OCTheme.dimens.itemSpacing, bottom = OCTheme.dimens.sectionSpacing),
                contentAlignment = Alignment.TopStart,
            ) {
                // Inside this else branch warningText is not null; the text gets its horizontal
                // inset from its own padding because the Box has only vertical padding.
                OCText(
                    foodieLessonModel.warningText,
                    Modifier
                        .padding(horizontal = OCTheme.dimens.sectionSpacing)
                        .testTag("FooterTextLessonDetailInReviewExerciseBanner"),
                    color = OCTheme.colors.bannerText,
                    style = OCTheme.typography.footnote.copy(letterSpacing = OCTheme.dimens.letterSpacing),
                )
            }
        }
    }
}

/**
 * Entry point used by navigation. The view model comes from Hilt by default, and the navigation
 * lambdas come from the caller. endChallenge and tracking are wired to the view model here, not
 * passed in.
 */
@Composable
fun FoodieLessonsRoute(
    onBackPressed: () -> Unit,
    model: FoodieLessonViewModel = hiltViewModel(),
    onAllRecipesPressed: () -> Unit,
    onRecipesDetailsPressed: (id: String) -> Unit,
    onNavigateToHtmlImageViewer: (content: String) -> Unit,
) {
    // collectAsState recomposes the screen whenever the view model emits a new RecipesState.
    val recipesState by model.recipesState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Navigation is handled as a one-off event instead of state, so a NavigateBack is acted on
    // once. It calls onBackPressed from a coroutine in this composable's scope.
    ObserveAsEvents(flow = model.navigationEvents) { event ->
        when (event) {
            is NavigateBack -> {
                coroutineScope.launch {
                    onBackPressed()
                }
            }
        }
    }

    // The same onBackPressed is used for the scaffold's back button and for NavigateBack events.
    // trackAction is bound to the view model's tracking method by reference.
    FoodieLessonParentScreen(
        foodieLessonUIConfig = model.pluginConfigData,
        foodieLessonModel = model.lessonModel,
        recipesState = recipesState,
        onBackPressed = { onBackPressed() },
        onEndChallenge = { model.endChallenge() },
        showProgress = model.isLoading,
        onAllRecipesPressed = {
            onAllRecipesPressed()
        },
        onRecipesDetailsPressed = onRecipesDetailsPressed,
        trackAction = model::trackFoodieLessonDetailScreenActions,
        onNavigateToHtmlImageViewer = onNavigateToHtmlImageViewer,
    )
}

/**
 * Composes one card per recipe in list order with forEach instead of a lazy list, so every card is
 * built at once inside the surrounding scrolling column.
 */
@Composable
fun Recipes(
    recipes: List<RecipeModel>,
    foodieLessonConfig: FoodieLessonPluginUiConfig,
    onRecipesDetailsPressed: (id: String) -> Unit,
) {
    // The duration label joins performTime and the configured minute unit with a space; a
    // performTime of 25 and a unit of "min" give "25 min".
    recipes.forEach { recipe ->
        val duration = "${recipe.performTime} ${foodieLessonConfig.challengesFoodLessonDetailsMinUnit}"
        // Each card shows three information rows in a fixed order: duration, educational level and
        // estimated cost.
        val challengeModels = listOf(
            OCChallengeInformationModel(icon = 2131231444, informationText = duration),
            OCChallengeInformationModel(icon = 2131231412, recipe.educationalLevel),
            OCChallengeInformationModel(icon = 2131231402, recipe.estimatedCost),
        )

        // The image request uses the same key from CacheImage.buildKey(id, title) for the memory
        // and disk caches, so changing a recipe's title yields a new key and a fresh load. Failed
        // loads fall back to the error drawable. The image is clipped with only its top-start
        // corner rounded, and every card image shares the test tag ImageGoalStateHeaderImage.
        OCChallengeCard(
            title = recipe.title,
            modifier = Modifier
                .wrapContentSize()
                .padding(top = OCTheme.dimens.itemSpacing),
            onClick = {
                    onRecipesDetailsPressed(recipe.id)
                },
            challengeInformationData = ArrayList(challengeModels),
            challengeCardState = Inactive,
            imageComposable = {
                val imageRequest = ImageRequest.Builder(context = LocalContext.current)
                    .data(recipe.image)
                    .memoryCacheKey(CacheImage.buildKey(recipe.id, recipe.title))
                    .diskCacheKey(CacheImage.buildKey(recipe.id, recipe.title))
                    .error(2131230850)
                    .build()

                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(
                            RoundedCornerShape(
                                topStart = OCTheme.dimens.cornerRadius,
                                topEnd = 0.dp,
                                bottomStart = 0.dp,
                                bottomEnd = 0.dp,
                            ),
                        )
                        .graphicsLayer { clip = true }
                        .testTag("ImageGoalStateHeaderImage"),
                    contentScale = ContentScale.FillHeight,
                )
            },
        )
    }
}

/**
 * Shared by two cases: a successful load with no recipes and a lesson in EmptyLessonState. Its
 * title and description come from the plugin configuration.
 */
@Composable
fun RecipesEmptyView(foodieLessonUIConfig: FoodieLessonPluginUiConfig) {
    OCInformationCardView(
        title = foodieLessonUIConfig.noRecipieFoundTitle,
        description = foodieLessonUIConfig.noRecipieFoundDescription,
    )
}

/**
 * Design-time preview showing a Success state with the preview recipes, the loading overlay hidden
 * and no-op callbacks.
 */
@Composable
@Preview
private fun PreviewFoodieLessonsScreen() {
    // FoodieLessonParentScreen takes a MutableState rather than a Boolean, so the preview creates
    // and remembers one set to false.
    val showProgress = remember { mutableStateOf(false) }
    FoodieLessonParentScreen(
        foodieLessonUIConfig = previewConfig,
        foodieLessonModel = previewLesson,
        recipesState = RecipesState.Success(recipes = previewRecipes),
        onBackPressed = {},
        onEndChallenge = {},
        showProgress = showProgress,
        onAllRecipesPressed = {},
        onRecipesDetailsPressed = {},
        trackAction = { _, _, _ -> },
        onNavigateToHtmlImageViewer = {},
    )
}
