/*
 * Renders the onboarding slider in previews, feeding it three identical cards built from one
 * provider value. The pager's page count is read from that list, card clicks go to the slider's
 * action callback, and a remembered counter keeps the furthest page that OCPagerItem reports.
 */
package de.ey.opencontract.uicomponents.onboardingcardslider

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.pageindicator.OCPagerItem

@SuppressLint("SuspiciousIndentation")
@Preview
@Composable
fun PreviewOnboardingCardSlider(
    @PreviewParameter(OnboardingCardSliderPreviewProvider::class) previewData: OnboardingCardSliderPreviewProvider.OnboardingCardViewData,
) {
    OCTheme {
        Box(modifier = Modifier.background(OCTheme.colors.background)) {
            val entry =
                OCOnboardingCardModelConfig(
                    title = previewData.title,
                    description = previewData.description,
                )
            // Repeating the same entry gives the pager three pages to swipe, so pageCount below
            // returns 3.
            val data = arrayListOf(entry, entry, entry)
            // remember keeps this counter across recompositions; it starts at page 0 and the
            // callback below only ever raises it.
            val idx = remember { mutableIntStateOf(0) }
            val pagerState = rememberPagerState(pageCount = { data.size })
            // The trailing lambda receives each item, an unused second argument, the page position
            // and an action callback; the card's click type is passed to action unchanged.
            OCOnboardingCardSlider(
                pageState = pagerState,
                itemsList = data,
                doneText = "Los geht\u2018s!",
                modifier = Modifier.padding(OCTheme.dimens.screenPadding),
            ) { item, _, position, action ->
                OCOnboardingCard(data = item, onClick = { type -> action(type) })
                // Remembers the highest page position reported so far
                OCPagerItem({}, position) { newPosition ->
                    if (newPosition > idx.intValue) idx.intValue = newPosition
                }
            }
        }
    }
}
