/*
 * Builds the handler for a card's more-information button: it tracks the click with the model's
 * button text, looks up the card's details by id, and requests an info screen built from them.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import de.ey.opencontract.uicomponents.swipecard.OCSwipeCardsContentModel
import de.quadetia.pro.vorsorgekompass.R
import de.quadetia.pro.vorsorgekompass.common.view.infoscreen.InfoScreenConfig
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreatePlanUiState

/**
 * find takes the first detail whose cardId matches; with no match no screen is requested, though
 * the event is still tracked. The screen gets two rows: a calendar icon with the calendar info,
 * then a note icon with the note.
 */
internal fun moreInformationAction(
    trackEvent: (String, String, String) -> Unit,
    model: OCSwipeCardsContentModel,
    uiState: CreatePlanUiState,
    onInfoRequested: (InfoScreenConfig) -> Unit
): (String) -> Unit = { cardId ->
    trackEvent(
        "Vorsorgekompass_CreatePlan_Card_More_Information_Action ",
        model.buttonText,
        "Button/Link"
    )
    uiState.details.find { it.cardId == cardId }?.let { cardDetails ->
        onInfoRequested(
            InfoScreenConfig(
                centreIconUrl = cardDetails.moreInformation.imageURL,
                title = cardDetails.cardTitle,
                description = cardDetails.moreInformation.content,
                infoList = listOf(
                    InfoScreenConfig.InfoList(
                        R.drawable.childs_drawer_vorsorgekompass_calendar,
                        cardDetails.moreInformation.calendarInfo
                    ),
                    InfoScreenConfig.InfoList(
                        R.drawable.childs_drawer_vorsorgekompass_note,
                        cardDetails.moreInformation.note
                    )
                )
            )
        )
    }
}
