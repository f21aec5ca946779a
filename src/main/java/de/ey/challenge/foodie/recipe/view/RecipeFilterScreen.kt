/*
 * Renders the recipe filter screen without holding any state of its own. The config supplies all
 * headings and button labels, and five chip groups show the chip lists in filterState. Each group
 * passes the chip list it reports straight to its own callback, so what is shown after a click
 * depends on the filterState passed back in. A scrolling column holds the content, and the apply
 * and reset buttons sit in a StickyButton layered over it in the same Box. Each button sends a
 * tracking event before running its action.
 */
package de.ey.challenge.foodie.recipe.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.ey.challenge.foodie.recipe.model.FoodieSearchPluginConfig
import de.ey.challenge.foodie.recipe.viewmodel.RecipeFilterState
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.CustomButton
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.OCButtonConfig
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.uicomponents.chipgroup.OCChipGroup
import de.ey.opencontract.uicomponents.chips.Filter
import de.ey.opencontract.uicomponents.divider.DividerAttributes
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle

/**
 * The opt-in is needed for testTagsAsResourceId, which Compose UI marks as experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RecipeFilterScreen(
    recipeFilterConfig: FoodieSearchPluginConfig,
    filterState: RecipeFilterState,
    updateFilterDietChip: (List<ChipData>) -> Unit,
    updateFilterExcludedChip: (List<ChipData>) -> Unit,
    updateFilterTimeChip: (List<ChipData>) -> Unit,
    updateFilterComplexityChip: (List<ChipData>) -> Unit,
    updateFilterCostChip: (List<ChipData>) -> Unit,
    clearFilters: () -> Unit,
    applyFilter: () -> Unit,
    trackFilterAction: (eventLabel: String, eventType: String, eventCategory: String, innerName: String?) -> Unit,
) {
    // Box draws its children in declaration order, so the StickyButton declared after the column
    // is drawn on top of the scrolling content.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The scroll state is remembered across recompositions. The column holds, in order: the
        // preference title and description, then the diet and excluded-nutrition groups, a
        // divider, the more-filters title, and the time, complexity and cost groups.
        OCScrollableColumn(
            Modifier
                .background(OCTheme.colors.background_Primary, RectangleShape)
                .padding(OCTheme.dimens.verticalSpacing_XLarge)
                // Exposes the test tags as resource ids for UI automation
                .semantics { testTagsAsResourceId = true },
            rememberScrollState()
        ) {
            // The title and description wording come from the config, so changing any text means
            // changing FoodieSearchPluginConfig, not this file.
            OCTitle(
                text = recipeFilterConfig.recipeSearchFilterPreferenceHeading,
                modifier = Modifier
                    .padding(bottom = OCTheme.dimens.verticalSpacing_Large)
                    .testTag("RecipeFilterTitle"),
                style = OCTheme.typography.headerS
            )
            // fillMaxWidth makes the text span the whole row, so TextAlign.Center centres it
            // across the screen rather than within the text's own width.
            OCText(
                text = recipeFilterConfig.recipeSearchFilterPreferenceDescription,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = OCTheme.dimens.horizontalSpacing_Large)
                    .testTag("RecipeFilterDescription"),
                color = OCTheme.colors.text_Secondary,
                textAlign = TextAlign.Center,
                style = OCTheme.typography.captionM.copy(
                    letterSpacing = OCTheme.dimens.letterSpacing_Default
                )
            )

            // Each chip group is preceded by a centred caption heading in the same style. UI
            // automation finds headings and groups by these test tags, so renaming a tag breaks
            // those lookups.
            OCText(
                text = recipeFilterConfig.recipeSearchFilterDietHeading,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = OCTheme.dimens.verticalSpacing_Large)
                    .testTag("RecipeFilterDietHeading"),
                color = OCTheme.colors.chiptext_Default,
                textAlign = TextAlign.Center,
                style = OCTheme.typography.captionXs.copy(
                    letterSpacing = OCTheme.dimens.letterSpacing_Default
                )
            )

            // Chip Group 1
            OCChipGroup(
                chipDataList = filterState.dietChips.filterList,
                chipType = Filter,
                onChipClicked = {
                    updateFilterDietChip.invoke(it)
                },
                onClickCloseButton = {},
                modifier = Modifier.testTag("RecipeFilterDietChip")
            )

            // This heading is padded on top instead of below. The excluded group after it carries
            // the bottom spacing that separates it from the divider.
            OCText(
                text = recipeFilterConfig.recipeSearchFilterExcludedHeading,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = OCTheme.dimens.horizontalSpacing_Large)
                    .testTag("RecipeFilterExcludeHeading"),
                color = OCTheme.colors.chiptext_Default,
                textAlign = TextAlign.Center,
                style = OCTheme.typography.captionXs.copy(
                    letterSpacing = OCTheme.dimens.letterSpacing_Default
                )
            )

            // Chip Group 2
            OCChipGroup(
                chipDataList = filterState.excludedNutritionChips.filterList,
                chipType = Filter,
                onChipClicked = {
                    updateFilterExcludedChip.invoke(it)
                },
                onClickCloseButton = {},
                modifier = Modifier.padding(
                    bottom = OCTheme.dimens.horizontalSpacing_Large
                ).testTag("RecipeFilterExcludeChip")
            )

            // The divider arguments are positional: a thickness, a start margin, an end margin,
            // and a fixed light grey colour that is not taken from the theme.
            OCDivider(
                modifier = Modifier.fillMaxWidth(),
                type = DividerType.Horizontal,
                attributes = DividerAttributes(
                    OCTheme.dimens.dividerBorderThickness_XXS,
                    OCTheme.dimens.dividerMarginStart_L,
                    OCTheme.dimens.dividerMarginEnd,
                    Color.LightGray
                )
            )
            // Second section
            OCTitle(
                text = recipeFilterConfig.recipeSearchFilterMoreFiltersHeading,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.horizontalSpacing_Large, bottom = OCTheme.dimens.verticalSpacing_XLarge)
                    .testTag("RecipeFilterMoreFilter"),
                style = OCTheme.typography.headerS
            )

            // The time, complexity and cost headings have no padding of their own. The gap above
            // each one comes from the bottom padding on the chip group before it.
            OCText(
                text = recipeFilterConfig.recipeSearchFilterTimeHeading,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("RecipeFilterTimeHeading"),
                color = OCTheme.colors.chiptext_Default,
                textAlign = TextAlign.Center,
                style = OCTheme.typography.captionXs.copy(
                    letterSpacing = OCTheme.dimens.letterSpacing_Default
                )
            )

            // Only this group passes deselectOthers = true; the other four groups leave it at
            // OCChipGroup's default. Like every group here, it forwards the received list
            // unchanged to its callback, and its close-button handler does nothing.
            OCChipGroup(
                chipDataList = filterState.timeChips.filterList,
                chipType = Filter,
                deselectOthers = true,
                onChipClicked = {
                    updateFilterTimeChip.invoke(it)
                },
                onClickCloseButton = {},
                modifier = Modifier.padding(
                    bottom = OCTheme.dimens.horizontalSpacing_Large
                ).testTag("RecipeFilterTimeChip")
            )


            OCText(
                text = recipeFilterConfig.recipeSearchFilterComplexityHeading,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("RecipeFilterComplexHeading"),
                color = OCTheme.colors.chiptext_Default,
                textAlign = TextAlign.Center,
                style = OCTheme.typography.captionXs.copy(
                    letterSpacing = OCTheme.dimens.letterSpacing_Default
                )
            )

            // Complexity chips are read from filterState.complexChips and reported through
            // updateFilterComplexityChip.
            OCChipGroup(
                chipDataList = filterState.complexChips.filterList,
                chipType = Filter,
                onChipClicked = {
                    updateFilterComplexityChip.invoke(it)
                },
                onClickCloseButton = {},
                modifier = Modifier.padding(
                    bottom = OCTheme.dimens.horizontalSpacing_Large
                ).testTag("RecipeFilterComplexChip")
            )

            OCText(
                text = recipeFilterConfig.recipeSearchFilterCostHeading,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("RecipeFilterCostHeading"),
                color = OCTheme.colors.chiptext_Default,
                textAlign = TextAlign.Center,
                style = OCTheme.typography.captionXs.copy(
                    letterSpacing = OCTheme.dimens.letterSpacing_Default
                )
            )

            // The 152.dp bottom padding is a fixed value, unlike the theme dimensions used
            // elsewhere. It extends the scrollable content past the last chips, so they can be
            // scrolled up clear of the StickyButton drawn on top of the column.
            OCChipGroup(
                chipDataList = filterState.costChips.filterList,
                chipType = Filter,
                onChipClicked = {
                    updateFilterCostChip.invoke(it)
                },
                onClickCloseButton = {},
                modifier = Modifier.padding(
                    bottom = 152.dp
                ).testTag("RecipeFilterCostChip")
            )
        }
        // The apply button is enabled only while filterState.isFilterChanged is true. Its click
        // first tracks a fixed event label with type "Button", the button's own text as category
        // and a null inner name, and only then calls applyFilter. The reset button sends a
        // tracking event of the same shape with its own label, then calls clearFilters. It passes
        // no enabled value, so it uses OCButton's default, and CustomButton gives it a transparent
        // background with foodie_Primary border and text.
        StickyButton(
            buttonOne = {
                OCButton(
                    onClick = {
                        trackFilterAction("Challenge_FoodieRecipeFilter_Apply_Action", "Button",
                            recipeFilterConfig.recipeSearchFilterSearchButton,
                            null)
                        applyFilter.invoke() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("RecipeFilterSearchButton"),
                    text = recipeFilterConfig.recipeSearchFilterSearchButton,
                    enabled = filterState.isFilterChanged
                )
            },
            buttonTwo = {
                OCButton(
                    onClick = {
                        trackFilterAction("Challenge_FoodieRecipeFilter_Cancel_Action", "Button",
                            recipeFilterConfig.recipeSearchFilterResetButton,
                            null)

                        clearFilters.invoke() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = OCTheme.dimens.verticalSpacing_Small
                        )
                        .testTag("RecipeFilterResetButton"),
                    type = CustomButton(
                        colors = OCButtonConfig.OCButtonColors(
                            backgroundColor = Color.Transparent,
                            borderColor = OCTheme.colors.foodie_Primary,
                            contentColor = OCTheme.colors.foodie_Primary,
                            pressedBorderColor = OCTheme.colors.on_RecipeFilterCancelButtonBorder,
                            pressedContentColor = OCTheme.colors.on_RecipeFilterCancelButtonText,
                        )
                    ),
                    text = recipeFilterConfig.recipeSearchFilterResetButton,
                )
            }
        )
    }
}
