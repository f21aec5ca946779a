/*
 * Builds the recipe details screen in Jetpack Compose and handles portion changes.
 * RecipeDetailsRoute collects the view model's state and passes it to RecipeDetailsParentScreen,
 * together with the plugin UI config and two portion callbacks. RecipeDetailsParentScreen wraps
 * RecipeDetailsScreenView in a scaffold with a back button and draws a progress indicator over it
 * while loading. RecipeDetailsScreenView draws RecipeDetails only for a Success state, and
 * RecipeDetails shows the image, title, info pills, portion buttons, ingredient list and numbered
 * steps. The portion callbacks never change the model they receive: each builds a copy with
 * rescaled ingredients and new button flags and writes it to _state as a fresh Success.
 */
package de.ey.challenge.foodie.recipe.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import de.ey.challenge.foodie.recipe.model.IngredientsModel
import de.ey.challenge.foodie.recipe.model.RecipeDetailsModel
import de.ey.challenge.foodie.recipe.model.RecipeDetailsPluginScreenUiConfig
import de.ey.challenge.foodie.recipe.viewmodel.RecipeDetailsState
import de.ey.challenge.foodie.recipe.viewmodel.RecipeDetailsViewModel
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.divider.DividerAttributes
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.pill.Green
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle

/**
 * Draws every section from a nullable model; with null, the ingredient and step lists are skipped
 * and both buttons ignore clicks. Each button passes the model shown at click time to its
 * callback, so the caller derives the next state from what is on screen. The opt-ins cover FlowRow
 * and testTagsAsResourceId.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalLayoutApi::class)
@Composable
fun RecipeDetails(
    recipeDetailsUIConfig: RecipeDetailsPluginScreenUiConfig,
    model: RecipeDetailsModel?,
    incrementQuantity: (RecipeDetailsModel) -> Unit,
    decrementQuantity: (RecipeDetailsModel) -> Unit,
) {
    // The image and the column are both placed directly in OCTheme, and the children read their
    // dimens, typography and colors from OCTheme.
    OCTheme {
        // The memory and disk cache keys come from the same CacheImage.buildKey(id, title) call,
        // so both caches use one key per recipe. A null model gives null data and null keys. A
        // single resource id serves as the request placeholder and as the painter for both loading
        // and error.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(model?.image)
                .memoryCacheKey(model?.let { CacheImage.buildKey(it.id, it.title) })
                .diskCacheKey(
                    model?.let { details ->
                        details.id.let { CacheImage.buildKey(it, details.title) }
                    },
                )
                .placeholder(2131231291)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("RecipeDetailPageImage"),
            placeholder = painterResource(2131231291),
            error = painterResource(2131231291),
            contentScale = ContentScale.FillWidth,
        )
        // Horizontal padding is spaceXL, top is spaceL and bottom is spaceXS; testTagsAsResourceId
        // exposes the testTag values below as resource ids for UI Automator tests.
        OCColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = OCTheme.dimens.spaceXL,
                    top = OCTheme.dimens.spaceL,
                    end = OCTheme.dimens.spaceXL,
                    bottom = OCTheme.dimens.spaceXS,
                )
                .semantics { testTagsAsResourceId = true },
        ) {
            // The title uses fontSizeTitle, which is larger in role than the fontSizeHeading used
            // by the section headings further down.
            OCTitle(
                text = model?.title.toString(),
                modifier = Modifier
                    .padding(vertical = OCTheme.dimens.spaceL)
                    .testTag("RecipeDetailsPageTitle"),
                fontWeight = FontWeight.Bold,
                style = OCTheme.typography.title.copy(
                    fontSize = OCTheme.dimens.fontSizeTitle,
                    fontWeight = FontWeight.Bold,
                ),
            )
            // FlowRow wraps the pills onto a new line when they don't fit the width, with spaceXS
            // gaps both between pills and between lines.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { testTagsAsResourceId = true },
                horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.spaceXS),
                verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.spaceXS),
            ) {
                // Shows the perform time followed by the configured unit text; for example,
                // performTime 30 yields "30 " plus challengesFoodRecipeMinUnit.
                OCPill(
                    modifier = Modifier.testTag("RecipeDetailPerformTimeDetailPill"),
                    color = Green,
                    leadingIconRes = 2131231444,
                    style = OCTheme.typography.label.copy(
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = OCTheme.dimens.letterSpacing,
                    ),
                    title = "${model?.performTime} ${recipeDetailsUIConfig.challengesFoodRecipeMinUnit}",
                )
                // The educational level is shown through toString, so any type the model uses for
                // it is turned into text here.
                OCPill(
                    modifier = Modifier.testTag("RecipeDetailEducationLevelPill"),
                    color = Green,
                    leadingIconRes = 2131231412,
                    style = OCTheme.typography.label.copy(
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = OCTheme.dimens.letterSpacing,
                    ),
                    title = model?.educationalLevel.toString(),
                )
                // The estimated cost is also shown through toString, without any number or
                // currency formatting in this code.
                OCPill(
                    modifier = Modifier.testTag("RecipeDetailEstimatedCostPill"),
                    color = Green,
                    leadingIconRes = 2131231402,
                    style = OCTheme.typography.label.copy(
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = OCTheme.dimens.letterSpacing,
                    ),
                    title = model?.estimatedCost.toString(),
                )
            }
            // Heading text comes from the plugin config rather than a string resource, so it
            // follows whatever the config provides.
            OCTitle(
                text = recipeDetailsUIConfig.challengesFoodRecipeIncredientsTitle,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.spaceXXL)
                    .testTag("RecipeDetailsIngredientsHeading"),
                fontWeight = FontWeight.Bold,
                style = OCTheme.typography.title.copy(
                    fontSize = OCTheme.dimens.fontSizeHeading,
                    fontWeight = FontWeight.Bold,
                ),
            )
            // SpaceBetween keeps the portion text at the start and the button pair at the end, and
            // both are centred vertically.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .semantics { testTagsAsResourceId = true },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Builds the portion label from two config strings around the count; with portion
                // 2 it reads challengesFoodRecipeFurText, " 2 ", then
                // challengesFoodRecipePortionText.
                OCText(
                    text = "${recipeDetailsUIConfig.challengesFoodRecipeFurText} ${model?.portion} ${recipeDetailsUIConfig.challengesFoodRecipePortionText}",
                    modifier = Modifier
                        .padding(vertical = OCTheme.dimens.spaceL)
                        .testTag("RecipeDetailsPortion"),
                    color = OCTheme.colors.textPrimary,
                    style = OCTheme.typography.body.copy(
                        fontSize = OCTheme.dimens.fontSizeBody,
                        lineHeight = 21.6.sp,
                    ),
                )
                Row(
                    modifier = Modifier
                        .padding(bottom = OCTheme.dimens.spaceS)
                        .semantics { testTagsAsResourceId = true },
                    horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.spaceXXS),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Decrement: when the model has buttonDecrementEnabled false the button is
                    // disabled and its icon drawn at half opacity; with no model it stays enabled
                    // but the click does nothing.
                    OCButton(
                        onClick = { model?.let { decrementQuantity(it) } },
                        modifier = Modifier.testTag("RecipeDetailDecrementQuantityButton"),
                        icon = {
                            Box {
                                // The icon opacity is 1 only when the flag is exactly true, so
                                // both false and a null model draw it at 0.5.
                                Image(
                                    painter = rememberAsyncImagePainter(2131231351),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(OCTheme.dimens.spaceL)
                                        .alpha(if (model?.buttonDecrementEnabled == true) 1f else 0.5f),
                                    contentScale = ContentScale.Fit,
                                )
                            }
                        },
                        enabled = model?.buttonDecrementEnabled ?: true,
                    )
                    // Increment mirrors the decrement button, using buttonIncrementEnabled for
                    // both enabled state and icon opacity.
                    OCButton(
                        onClick = { model?.let { incrementQuantity(it) } },
                        modifier = Modifier.testTag("RecipeDetailIncrementQuantityButton"),
                        icon = {
                            Box {
                                Image(
                                    painter = rememberAsyncImagePainter(2131231406),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(OCTheme.dimens.spaceL)
                                        .alpha(if (model?.buttonIncrementEnabled == true) 1f else 0.5f),
                                    contentScale = ContentScale.Fit,
                                )
                            }
                        },
                        enabled = model?.buttonIncrementEnabled ?: true,
                    )
                }
            }
            // One text plus a divider per ingredient, in list order; the text is displayQuantity,
            // then " g", then the ingredient title. Every row shares one test tag, so tests match
            // them as a group.
            model?.ingredients?.forEach { ingredient ->
                OCText(
                    text = "${ingredient.displayQuantity} g ${ingredient.ingredient.title}",
                    modifier = Modifier.testTag("RecipeDetailsGradients"),
                    color = OCTheme.colors.textPrimary,
                    style = OCTheme.typography.body.copy(
                        fontSize = OCTheme.dimens.fontSizeBody,
                        lineHeight = 21.6.sp,
                    ),
                )
                // A divider follows each ingredient, the last one included, with spaceL vertical
                // padding.
                OCDivider(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = OCTheme.dimens.spaceL),
                    DividerType.Horizontal,
                    DividerAttributes(
                        OCTheme.dimens.borderWidth,
                        OCTheme.dimens.dividerThickness,
                        OCTheme.dimens.spaceM,
                        OCTheme.colors.divider,
                    ),
                )
            }
            // spaceXXL above and below separates the steps from the ingredient list.
            OCTitle(
                text = recipeDetailsUIConfig.challengesFoodRecipeInstructionsTitle,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.spaceXXL, bottom = OCTheme.dimens.spaceXXL)
                    .testTag("RecipeDetailsPreparationHeading"),
                fontWeight = FontWeight.Bold,
                style = OCTheme.typography.title.copy(
                    fontSize = OCTheme.dimens.fontSizeHeading,
                    fontWeight = FontWeight.Bold,
                ),
            )
            // Steps are numbered from the list index plus one, so index 0 shows
            // challengesFoodRecipeStepText followed by " 1:".
            model?.instructions?.forEachIndexed { index, instruction ->
                OCText(
                    text = "${recipeDetailsUIConfig.challengesFoodRecipeStepText} ${index + 1}:",
                    modifier = Modifier
                        .padding(bottom = OCTheme.dimens.spaceXS)
                        .testTag("RecipeDetailsSteps"),
                    color = OCTheme.colors.textPrimary,
                    style = OCTheme.typography.body.copy(
                        fontSize = OCTheme.dimens.fontSizeBody,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 21.6.sp,
                    ),
                )
                // The step body uses fontSizeDescription and no bold, which sets it apart from the
                // bold step label above it.
                OCText(
                    text = instruction.instruction,
                    modifier = Modifier.testTag("RecipeDetailsPreparations"),
                    color = OCTheme.colors.textPrimary,
                    style = OCTheme.typography.body.copy(
                        fontSize = OCTheme.dimens.fontSizeDescription,
                        lineHeight = 21.6.sp,
                    ),
                )
                // A divider closes each step, the last one included, with spaceXS padding above
                // and below.
                OCDivider(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = OCTheme.dimens.spaceXS, bottom = OCTheme.dimens.spaceXS),
                    DividerType.Horizontal,
                    DividerAttributes(
                        OCTheme.dimens.borderWidth,
                        OCTheme.dimens.dividerThickness,
                        OCTheme.dimens.spaceM,
                        OCTheme.colors.divider,
                    ),
                )
            }
        }
    }
}

/**
 * Composes the scaffold first and then, only in the Loading state, the progress indicator, so the
 * indicator is drawn on top of the scaffold content.
 */
@Composable
fun RecipeDetailsParentScreen(
    recipeDetailsUiConfig: RecipeDetailsPluginScreenUiConfig,
    recipeDetailsState: RecipeDetailsState,
    onBackPressed: () -> Unit,
    incrementQuantity: (RecipeDetailsModel) -> Unit,
    decrementQuantity: (RecipeDetailsModel) -> Unit,
) {
    // The scaffold has an empty title and always shows a back button, which forwards to
    // onBackPressed.
    OCScaffold(
        title = "",
        showBackButton = true,
        onBackPressed = { onBackPressed() },
    ) {
        RecipeDetailsScreenView(
            recipeDetailsUiConfig,
            recipeDetailsState,
            incrementQuantity,
            decrementQuantity,
        )
    }
    // In the Loading state the view underneath draws no details, so only the indicator and the
    // empty scaffold are visible.
    if (recipeDetailsState is RecipeDetailsState.Loading) {
        ShowProgressWithText()
    }
}

/**
 * Entry point wired to the Hilt view model; it holds the portion logic as lambdas that turn the
 * current model into a new Success state.
 */
@Composable
fun RecipeDetailsRoute(
    onBackPressed: () -> Unit,
    viewModel: RecipeDetailsViewModel = hiltViewModel(),
) {
    // collectAsState subscribes to the state flow, and reading state.value below makes this
    // composable recompose when a new state arrives.
    val state = viewModel.state.collectAsState()

    // with(viewModel) makes recipeDetailsPluginConfigData and _state reachable without a prefix
    // inside the lambdas.
    with(viewModel) {
        // The cast throws ClassCastException if the view model's config is not a
        // RecipeDetailsPluginScreenUiConfig.
        RecipeDetailsParentScreen(
            recipeDetailsPluginConfigData as RecipeDetailsPluginScreenUiConfig,
            state.value,
            onBackPressed,
            { recipeDetails ->
                val portion = recipeDetails.portion + 1
                // Each ingredient's display quantity is its quantity times the new portion; for
                // example, quantity 50 at portion 2 becomes 150 when going to portion 3.
                val ingredients = recipeDetails.ingredients.map {
                    IngredientsModel.withDisplayQuantity(
                        it,
                        it.quantity.times(portion),
                    )
                }
                // The list is copied into a new ArrayList and the model copied, so the model
                // passed in is left as it was.
                val newRecipeDetailsModel = recipeDetails.copy(
                    portion = portion,
                    ingredients = ArrayList(ingredients),
                    buttonDecrementEnabled = true,
                    buttonIncrementEnabled = false,
                )
                // The check uses the portion before the increment: going from 8 to 9 keeps
                // increment enabled, while going from 9 to 10 turns it off, so the highest portion
                // reachable by tapping is 10.
                val shouldEnableIncrementButton = recipeDetails.portion in 1..<9
                // The stored model always enables decrement after an increment, and its increment
                // flag comes from the range check above.
                _state.value = RecipeDetailsState.Success(
                    newRecipeDetailsModel.copy(
                        buttonDecrementEnabled = true,
                        buttonIncrementEnabled = shouldEnableIncrementButton,
                    ),
                )
            },
            { recipeDetails ->
                var finalRecipeDetailsModel: RecipeDetailsModel = recipeDetails
                // Decrement has three cases: above 1 it lowers the count and rescales, at exactly
                // 1 it only updates the flags, and below 1 the model is stored again unchanged.
                val portion = recipeDetails.portion
                if (portion > 1) {
                    val newPortion = portion - 1
                    // Quantities are rescaled from the base quantity times the new count; for
                    // example, quantity 50 going from 3 to 2 portions shows 100.
                    val ingredients = recipeDetails.ingredients.map {
                        IngredientsModel.withDisplayQuantity(
                            it,
                            it.quantity.times(newPortion),
                        )
                    }
                    val newRecipeDetailsModel = recipeDetails.copy(
                        portion = newPortion,
                        ingredients = ArrayList(ingredients),
                        buttonDecrementEnabled = true,
                        buttonIncrementEnabled = false,
                    )
                    // Going from 2 to 1 reaches the minimum, so decrement is turned off; any other
                    // step down leaves both buttons on.
                    finalRecipeDetailsModel = if (portion == 2) {
                        newRecipeDetailsModel.copy(
                            buttonDecrementEnabled = false,
                            buttonIncrementEnabled = true,
                        )
                    } else {
                        newRecipeDetailsModel.copy(
                            buttonDecrementEnabled = true,
                            buttonIncrementEnabled = true,
                        )
                    }
                } else if (portion == 1) {
                    // At portion 1 nothing is rescaled; only the flags change, turning decrement
                    // off and increment on.
                    finalRecipeDetailsModel = recipeDetails.copy(
                        buttonDecrementEnabled = false,
                        buttonIncrementEnabled = true,
                    )
                }
                // Every decrement click writes a new Success, even when the portion did not
                // change.
                _state.value = RecipeDetailsState.Success(finalRecipeDetailsModel)
            },
        )
    }
}

/**
 * Scrolls the whole detail area and picks the content by state: only Success draws anything, while
 * Loading and EmptyLessonState leave the column empty.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RecipeDetailsScreenView(
    recipeDetailsUiConfig: RecipeDetailsPluginScreenUiConfig,
    recipeDetailsState: RecipeDetailsState,
    incrementQuantity: (RecipeDetailsModel) -> Unit,
    decrementQuantity: (RecipeDetailsModel) -> Unit,
) {
    // rememberScrollState keeps the scroll position across recompositions, including the ones
    // caused by portion changes.
    val scrollState = rememberScrollState()
    OCScrollableColumn(
        modifier = Modifier
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true },
        scrollState = scrollState,
    ) {
        // This column adds its own spaceM side padding, and RecipeDetails adds spaceXL more inside
        // it.
        OCColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = OCTheme.dimens.spaceM,
                    top = OCTheme.dimens.spaceL,
                    end = OCTheme.dimens.spaceM,
                    bottom = OCTheme.dimens.spaceXS,
                )
                .semantics { testTagsAsResourceId = true },
        ) {
            // With Loading, the overlay from RecipeDetailsParentScreen is the only visible
            // feedback; EmptyLessonState shows nothing here at all.
            when (recipeDetailsState) {
                RecipeDetailsState.EmptyLessonState -> Unit
                RecipeDetailsState.Loading -> Unit
                is RecipeDetailsState.Success -> {
                    // Passes the Success state's recipes value as the model, together with the two
                    // portion callbacks.
                    RecipeDetails(
                        recipeDetailsUiConfig,
                        recipeDetailsState.recipes,
                        incrementQuantity,
                        decrementQuantity,
                    )
                }
            }
        }
    }
}
