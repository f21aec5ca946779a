/*
 * Lays out a titled column of info cards: every entry in infoCardList is always shown, while
 * entries in list appear only after a toggle button expands them. Expansion lives in the Boolean
 * MutableState, which the caller may pass in to own it; otherwise a remembered state starts
 * collapsed. Every card click navigates with the element's deeplink, but only the always-visible
 * cards report through trackAction first.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R as ocR
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.textbutton.OCTextButtonConfig
import de.ey.scalablenavigation.data.model.response.InfoCardElement
import de.ey.scalablenavigation.ui.yourdomain.common.categoryIconMap

/**
 * The default state is created with remember, so it survives recomposition at this call site but
 * starts collapsed again whenever this composable re-enters the composition. Passing a hoisted
 * state keeps the expansion across that and lets the parent read it.
 */
@Composable
fun InfoCardListContainerView(
    title: String,
    infoCardList: List<InfoCardElement>,
    list : List<InfoCardElement> = emptyList(),
    collapsibleButtonText : String = "",
    state : MutableState<Boolean> = remember { mutableStateOf(false) },
    navigateToRoute : (route: String) -> Unit,
    trackAction: (String, String, String) -> Unit
) {

    // Keeps the theme heading style and overrides only font size and line height from the theme
    // dimensions.
    val textStyle = OCTheme.typography.headingTextStyle.copy(
        fontSize = OCTheme.dimens.headingFontSize,
        lineHeight = OCTheme.dimens.headingLineHeight
    )
    // The background and vertical padding frame the whole section, including expanded cards, and
    // children are separated by defaultSpacing.
    Column(
        modifier = Modifier
            .background(
                color = OCTheme.colors.backgroundColor,
                shape = RectangleShape
            )
            .padding(vertical = OCTheme.dimens.defaultSpacing),
        verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.defaultSpacing, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        ocTextFromString(
            text = title,
            modifier = Modifier
                .padding(horizontal = OCTheme.dimens.defaultSpacing).
                testTag("MeineAnliegenDetailsSuggestionsHeading"),
            color = OCTheme.colors.headingTextColor,
            style = textStyle
        )

        // The icon key is lowercased before lookup, so "Phone" and "phone" hit the same
        // categoryIconMap entry. A key with no entry falls back to oc_phone. The click records the
        // button text under a fixed event name before navigating.
        infoCardList.forEach { element  ->

            InfoCardView(
                description = element.description,
                buttonText = element.buttonText,
                imageResId = categoryIconMap[element.icon.lowercase()] ?: ocR.drawable.oc_phone,
                    buttonAction = {
                    trackAction(
                        "ScalableNavigation_YourDomain_MieneAnliegenSymptomCheckResultDetail_List_Info_Action",
                        element.buttonText,
                        "Button/Link"
                    )
                    navigateToRoute(element.deeplink)
                }
            )
        }

        // With an empty list, both the toggle button and the extra cards are skipped, leaving only
        // the title and the primary cards.
        if (list.isNotEmpty() == true) {

            // drawable resource ids of the button icon for the expanded and the collapsed state
            val icon = if (state.value) {
                2131231374
            } else {
                2131231375

            }

            // A full-width box with CenterEnd alignment pushes the toggle button to the right
            // edge.
            Box(modifier = Modifier
                .fillMaxWidth(1f),
                contentAlignment = Alignment.CenterEnd) {
                // Each click flips state.value, which recomposes this function: the trailing icon
                // swaps and the extra cards appear or disappear.
                OCTextButton(
                    title = collapsibleButtonText,
                    trailingIcon = icon,
                    onClick = {
                        state.value = !state.value
                    },
                    modifier = Modifier.testTag("MeineAnliegenCollapsableButtonText"),
                    colors = OCTextButtonConfig.OCTextButtonColors(
                        contentColor = OCTheme.colors.textButtonColor
                    )
                )
            }

            if (state.value) {
                // Here the icon is chosen by exact match on the deeplink string rather than
                // through categoryIconMap, and any other deeplink gets oc_phone.
                list.forEach { element ->

                                val imageRes = when (element.deeplink) {
                                    "de.quadetia.pro.videoconsultation" -> ocR.drawable.oc_video
                                    "de.quadetia.pro.doctorsearch" -> ocR.drawable.oc_icon_app
                                    else -> ocR.drawable.oc_phone
                                }

                                // These cards navigate directly without calling trackAction and
                                // use the default button icon.
                                InfoCardView(
                                    description = element.description,
                                    buttonText = element.buttonText,
                                    imageResId = imageRes,
                                    buttonAction = {
                                        navigateToRoute(element.deeplink)
                                    }
                                )

                }
            }
        }
    }
}
