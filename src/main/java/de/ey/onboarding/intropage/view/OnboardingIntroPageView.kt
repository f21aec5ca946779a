/*
 * Builds a Compose onboarding intro as a pager of cards. A Hilt view model supplies the UI state
 * (cards, skip title, accessibility labels) and a stream of events. OnboardingIntroPageView
 * connects that state to a PagerState and turns card button actions into page scrolls, tracking
 * calls, a stored config flag and navigation. OnboardingIntroPageViewContent draws the current
 * card's background colour, a skip button, and one OnBoardingCard per card inside OCPageIndicator.
 * Each card shows an animation, a transparent corner button whose repeated taps call back toward
 * demo mode, and the card itself at the bottom.
 */
package de.ey.onboarding.intropage.view

import android.annotation.SuppressLint
import android.graphics.Color as AndroidColor
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.utils.observeAsEvents
import de.ey.commons.utils.ShowFullScreenOnResume
import de.ey.onboarding.OnboardingCardUIStyle
import de.ey.onboarding.intropage.viewmodel.OnboardingIntroEvents
import de.ey.onboarding.intropage.viewmodel.OnboardingIntroPageUIState
import de.ey.onboarding.intropage.viewmodel.OnboardingIntroPageViewModel
import de.ey.onboarding.utils.AnimatedPreloader
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.onboardingcardslider.OCOnboardingCard
import de.ey.opencontract.uicomponents.onboardingcardslider.OCOnboardingCardButtonAction
import de.ey.opencontract.uicomponents.onboardingcardslider.buildCardConfig
import de.ey.opencontract.uicomponents.pageindicator.OCPageIndicator
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Places a Button in the top-left corner of a box that fills the available space; alpha 0 makes it
 * invisible, but it still takes clicks. For example, on a 400 dp wide screen the hidden target is
 * 100 dp wide and 100 dp tall.
 */
@Composable
fun InvisibleButton(onClick: () -> Unit) {
	// screenWidthDp is an Int in dp; multiplying by 0.25 yields a Double, which is converted back
	// with .dp below.
	val  screenWidth = LocalConfiguration.current.screenWidthDp
    Box(modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()) {
        Button(
            onClick = onClick,
            modifier = Modifier
                .height(100.dp)
                .width((screenWidth * 0.25).dp)
                .align(Alignment.TopStart)
                .alpha(0f),
        ) {

        }
    }
}

/**
 * Draws one pager page as three layers in a Box: the animation area, the hidden tap target and a
 * column that pushes the card to the bottom. Card button actions are forwarded together with this
 * card's style, so the caller knows which card was pressed.
 */
@Composable
fun OnBoardingCard(
	style: OnboardingCardUIStyle,
	index: Int,
	count: Int,
	onClick: (OCOnboardingCardButtonAction, OnboardingCardUIStyle) -> Unit,
	onInvisibleButtonClicked: () -> Unit,
	backButtonLabel: String? = null,
	nextButtonLabel: String? = null,
) {
	// The tap counter is remembered per card, so taps on different pages are counted separately.
	val clickCount = remember { mutableIntStateOf(0) }
    val screenHeight =LocalConfiguration.current.screenHeightDp
    val screenWidth = LocalConfiguration.current.screenWidthDp

	// The outer height is the screen height plus a theme offset, while the animation box below
	// uses the screen width, so the animation area is roughly square.
	Box(
        modifier = Modifier
            .height(screenHeight.dp + OCTheme.dimens.screenSizeOffset),

    ) {

		Box(
            modifier = Modifier
                .wrapContentHeight()
                .height(screenWidth.dp + OCTheme.dimens.screenSizeOffset),
        ) {
			// A card whose animationID is null simply shows no animation.
			style.animationID?.let { AnimatedPreloader(modifier = Modifier, rawResId = it) }
        }
		// Five taps on the hidden button switch the app to demo mode
		InvisibleButton(onClick = {
			clickCount.intValue++
            Timber.d("*******On Click ${clickCount.intValue}")
			if (clickCount.intValue >= 5) {
				// The callback fires before the reset, so the fifth tap triggers it and taps six
				// to nine start counting again from one.
				onInvisibleButtonClicked()
                clickCount.intValue = 0
			}
		})
		Column {
            // The weighted spacer takes all free height, which keeps the card at the bottom of the
            // page.
            Spacer(modifier = Modifier.weight(1f))
			OCOnboardingCard(
				buildCardConfig( style.onboardingCard, index, count, style.doneButtonText,),
				modifier = Modifier
					.padding(
						start = OCTheme.dimens.cardPadding,
						end = OCTheme.dimens.cardPadding,
						bottom = OCTheme.dimens.cardPadding
					)
					.testTag("OnboardingIntroSliderCard $index"),
				onClick = { action ->
					onClick(
							action, style)
				},
				leftButtonContentDescription = backButtonLabel,
				rightButtonContentDescription = nextButtonLabel,

				)
		}

    }


}

/**
 * Collects the view model's state and events and creates the pager state, then hands the content
 * composable callbacks that act on the view model, the pager and navigation.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun OnboardingIntroPageView(
    model: OnboardingIntroPageViewModel = hiltViewModel(),
    onNextAOKSelectionPage: () -> Unit,
) {
	 val onboardingUiState by model.uiState.collectAsState()
	val coroutineScope = rememberCoroutineScope()
	 val pageCount = onboardingUiState.onboardingCards.size
	// The pager's page count comes from the number of cards in the current UI state.
	val pagerState = rememberPagerState { pageCount }

	val context = LocalContext.current.applicationContext
	val scope = rememberCoroutineScope()

	// The event handler covers only ShowToast, which shows a long toast using the application
	// context.
	observeAsEvents(model.events) { event ->
		when (event) {
			OnboardingIntroEvents.ShowToast -> {
				Timber.d("**** Inside Show Toast")
				scope.launch {
					Toast.makeText(
							context,
							"Switching to Demo Mode",
							Toast.LENGTH_LONG
					).show()
				}
			}
		}
	}

	ShowFullScreenOnResume()

    OnboardingIntroPageViewContent(
		onboardingUiState = onboardingUiState,
		pagerState = pagerState,
		onSkipClick = {
			model.trackButtonClick(
					"OnboardingIntro_Skip_Action",
					onboardingUiState.titleButton
			)
			coroutineScope.launch {
				// On skip, the flag is saved first and navigation follows in the same coroutine.
				model.configurationManager.saveConfigToStore(
						true,
						"onboardingIntroduction",
				)
				onNextAOKSelectionPage()
			}
		},
		onButtonClick = { onboardingCardButtonAction, style ->
			when (onboardingCardButtonAction) {
				OCOnboardingCardButtonAction.Next -> {
					coroutineScope.launch {
						// Next and Back each move the pager by one page from the current page,
						// animated.
						pagerState.animateScrollToPage(pagerState.currentPage + 1)
					}
				}

				OCOnboardingCardButtonAction.Back -> {
					coroutineScope.launch {
						pagerState.animateScrollToPage(pagerState.currentPage - 1)
					}
				}

				OCOnboardingCardButtonAction.Done -> {
                    // When the done text is null, it is tracked as an empty string.
                    model.trackButtonClick(
                            "OnboardingIntro_LetsGo_Action",
                            style.doneButtonText ?: "",
                    )
					// On Done, navigation runs before the flag is saved, the opposite order from
					// the skip path.
					coroutineScope.launch {
                        onNextAOKSelectionPage()
                        model.configurationManager.saveConfigToStore(
                                true,
                                "onboardingIntroduction",
                        )
					}
				}
			}
		},
		onInvisibleClick = {
			coroutineScope.launch {
				// Reached once any card's hidden button has been tapped five times.
				model.changeToDemoMode()
			}
		},
            backButtonLabelA11y=onboardingUiState.backButtonLabelA11y,
            nextButtonLabelA11y=onboardingUiState.nextButtonLabelA11y,
	)
}


@Composable
fun OnboardingIntroPageViewContent(
	onboardingUiState: OnboardingIntroPageUIState,
	pagerState: PagerState,
	onSkipClick: () -> Unit = {},
	onButtonClick: (OCOnboardingCardButtonAction, OnboardingCardUIStyle) -> Unit = { _, _ -> },
	onInvisibleClick: () -> Unit = {},
	backButtonLabelA11y:String? = null,
    nextButtonLabelA11y:String? = null,
) {
	
	// The background colour is the current page's card colour string, parsed with
	// android.graphics.Color.parseColor, which throws IllegalArgumentException on a string it
	// cannot parse. Indexing also requires at least one card. The colour changes whenever
	// currentPage changes.
	val backgroundColor =
			onboardingUiState.onboardingCards[pagerState.currentPage].backgroundColor

	OCTheme {
		Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(AndroidColor.parseColor(backgroundColor)))
        ) {
            Box(modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()) {


				// zIndex 2 keeps the skip button drawn above the pager box that follows it in the
				// same parent.
				OCTextButton(
					onClick = { onSkipClick.invoke() },
					modifier = Modifier
						.align(Alignment.TopEnd)
						.padding(top = OCTheme.dimens.skipButtonTopPadding, end = OCTheme.dimens.skipButtonEndPadding)
						.zIndex(2f)
						.testTag("OnboardingIntroTextSkipButton"),
					title = onboardingUiState.titleButton,
					underlined = true,
				)
				
				val cards = onboardingUiState.onboardingCards
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = OCTheme.dimens.pagerTopPadding)
                ) {

					// Each entry is a lambda that composes the card at its index. The list is
					// rebuilt on every composition of this block.
					val onboardingCards = mutableListOf<@Composable () -> Unit>()
					for (index in 0 until cards.size) {
						onboardingCards.add{OnBoardingCard(
								style = cards[index],
								index = index,
								count = cards.size,
								onClick = onButtonClick,
								onInvisibleButtonClicked = onInvisibleClick,
								backButtonLabel = backButtonLabelA11y,
                                nextButtonLabel = nextButtonLabelA11y
                        )}
					}

                    // The indicator receives the same pagerState that the Next and Back callbacks
                    // scroll.
                    OCPageIndicator(pages = onboardingCards,
                        pageState =pagerState)
                    
                }
            }
		}
	}
}

/**
 * The preview shows an empty 600 dp tall area, because the button inside is fully transparent.
 */
@Preview
@Composable
fun PreviewInvisibleButton() {
		Box(
            modifier = Modifier
                .height(600.dp)
                .fillMaxWidth()
        ) {
			InvisibleButton(onClick = { })
        }

}
