/*
 * Shows a horizontally paged onboarding flow with a dot indicator beneath it. Each entry of
 * itemsList goes through buildCardConfig to get default navigation buttons, and the caller's
 * content lambda then draws it with the page index, the selected page and a button callback. Next
 * and Back actions scroll the shared PagerState one page forward or back. All other actions are
 * ignored.
 */
package de.ey.opencontract.uicomponents.onboardingcardslider

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ConstraintLayout
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.pageindicator.OCPageDotsIndicator
import kotlinx.coroutines.launch

/**
 * itemsList is indexed directly by pager page, so it needs at least as many entries as pageState
 * reports pages.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OCOnboardingCardSlider(
    modifier: Modifier = Modifier,
    pageState: PagerState,
    showIndicator: Boolean = false,
    itemsList: List<OCOnboardingCardModelConfig>,
    doneText: String? = null,
    content: @Composable (cardConfig: OCOnboardingCardModelConfig, page: Int, selectedPage: Int, onButtonClick: (OCOnboardingCardButtonAction) -> Unit) -> Unit
) {
    // Button callbacks are not suspend functions, so the animated scrolls are launched in this
    // composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    ConstraintLayout(modifier = modifier) {
        val (pager, indicator) = createRefs()
        val margin = OCTheme.dimens.indicatorMargin
        // Keyed on pageState so that a new state object gets a fresh derivation. Readers recompose
        // only when currentPage actually changes.
        val selectedPage = remember(pageState) { derivedStateOf { pageState.currentPage } }

        // Starts empty, so on the first page the pager gets only its constraints and test tag.
        var animationModifier: Modifier = Modifier
        // The content-size animation is added only when selectedPage is past the first page.
        if (selectedPage.value > 0) {
            animationModifier = Modifier
                .testTag("ConstraintLayout")
                .animateContentSize()
                .then(animationModifier)
        }

        HorizontalPager(
            state = pageState,
            modifier = animationModifier
                .constrainAs(pager) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Anchoring the pager's bottom to the indicator's top keeps the pager in the
                    // space above the dots, separated by the theme margin.
                    bottom.linkTo(indicator.top, margin = margin)
                }.testTag("HorizontalPager"),
            contentPadding = PaddingValues(
                start = OCTheme.dimens.screenPadding,
                top = OCTheme.dimens.screenPadding,
                end = OCTheme.dimens.screenPadding,
            ),
            pageSpacing = OCTheme.dimens.pageSpacing,
        ) { page ->
            val cardConfig = itemsList[page]

            // For example, with three items, page 0 gets only a right button, page 1 gets both
            // arrows, and page 2 gets a left button and a done button.
            val finalCardConfig = buildCardConfig(
                model = cardConfig,
                page = page,
                totalPages = itemsList.size,
                finishText = doneText
            )

            // Every page receives the same selectedPage value, so content can tell whether its own
            // page is the current one.
            content(finalCardConfig, page, selectedPage.value) { action ->
                when (action) {
                    OCOnboardingCardButtonAction.Next -> {
                        coroutineScope.launch {
                            // The target is relative to the page whose button was pressed, not to
                            // pageState.currentPage.
                            pageState.animateScrollToPage(page = page + 1)
                        }
                    }

                    OCOnboardingCardButtonAction.Back -> {
                        coroutineScope.launch {
                            // Back is relative to the pressed page, just as Next is.
                            pageState.animateScrollToPage(page = page - 1)
                        }
                    }

                    else -> Unit
                }

            }

        }

        val indicatorModifier = Modifier
            .constrainAs(indicator) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
        // This reads currentPage straight from pageState rather than through selectedPage.
        OCPageDotsIndicator(
            modifier = indicatorModifier,
            pageCount = pageState.pageCount,
            currentPage = pageState.currentPage,
            highlighted = showIndicator
        )
    }
}

// Fills in default navigation buttons: first page gets only "next", last page "previous" and "done", others both arrows.
fun buildCardConfig(
    model: OCOnboardingCardModelConfig,
    page: Int,
    totalPages: Int,
    finishText: String?
) = when (page) {
    // Page 0 is matched before the last-page branch. With a single item, that page gets only a
    // next button and never a done button. Model buttons outside this branch's fields, such as
    // doneButton, are dropped.
    0 -> {
        OCOnboardingCardModelConfig(
            title = model.title,
            description = model.description,
            rightButton = model.rightButton ?: ButtonConfig(text = "", iconResID = R.drawable.ic_next)
        )
    }

    totalPages - 1 -> {
        OCOnboardingCardModelConfig(
            title = model.title,
            description = model.description,
            leftButton = model.leftButton ?: ButtonConfig(text = "", iconResID = R.drawable.ic_prev),
            doneButton = model.doneButton ?: ButtonConfig(text = finishText ?: "")
        )
    }

    else -> {
        // Middle pages keep no done button, even if the model supplied one.
        OCOnboardingCardModelConfig(
            title = model.title,
            description = model.description,
            rightButton = model.rightButton ?: ButtonConfig(text = "", iconResID = R.drawable.ic_next),
            leftButton = model.leftButton ?: ButtonConfig(text = "", iconResID = R.drawable.ic_prev)
        )
    }
}
