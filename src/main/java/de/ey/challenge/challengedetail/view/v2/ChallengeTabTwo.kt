/*
 * Renders the second challenge-detail tab as a column of list items built from
 * challengeDetailUIState.tab2. These are followed by an optional Komoot redirect button and
 * voucher. Each item's caption and its colour depend on its completion state, and taps are routed
 * by the state's goalListingTypes. The view model is both queried (isKomootSportsActive) and asked
 * to change state (showKomootDialog), while navigation and analytics leave through the passed
 * callbacks.
 */
package de.ey.challenge.challengedetail.view.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import de.ey.challenge.R
import de.ey.challenge.challengedetail.model.CompletionState
import de.ey.challenge.challengedetail.model.ExerciseDetailsNavigationData
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.configurations.KomootDialogType
import de.ey.commons.utils.ChallengeInfoType
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

/**
 * Builds no state of its own, so everything shown comes from challengeDetailUIState, and the same
 * callbacks are handed down to the item helpers.
 */
@Composable internal fun ChallengeTabTwo(challengeDetailUIState:ChallengeDetailUIState,viewModel:ChallengeDetailViewModel,onInfoPressed:(ChallengeInfoType)->Unit,onExerciseClick:(ExerciseDetailsNavigationData)->Unit,trackAction:(event:String,page:String,objectDesc:String,payload:String?)->Unit){
Column(modifier=Modifier.fillMaxSize().padding(start=OCTheme.dimens.screenPadding,end=OCTheme.dimens.screenPadding,bottom=OCTheme.dimens.bottomPadding),verticalArrangement=Arrangement.Top){
Spacer(modifier=Modifier.height(OCTheme.dimens.screenPadding))
// The caption is dropped only for Ready items, so a Success item shows its caption in
// textCompleted while a Ready item shows none.
challengeDetailUIState.tab2.forEach{ val caption = if (it.completionState != CompletionState.Ready) it.caption else null

  val titleColor = OCTheme.colors.textPrimary

  val captionColor =
    when (it.completionState) {  CompletionState.Ready -> OCTheme.colors.textReady

      CompletionState.Success -> OCTheme.colors.textCompleted

      else -> OCTheme.colors.textPrimary
  }



    // A tap does nothing for Mental listings, but the context menu stays available for every type.
    OCListItem(modifier = Modifier.testTag("Tab2ListItem").padding(top = OCTheme.dimens.listItemPadding, bottom = OCTheme.dimens.listItemPadding),
        text = it.title, textColor = titleColor, caption = caption,
       captionColor = captionColor,
        leadIcon = it.icon, onClick = {
          if(challengeDetailUIState.goalListingTypes != GoalListingTypes.Mental)
           when (challengeDetailUIState.goalListingTypes)
          {
            // mixed and sports open the exercise details
            GoalListingTypes.Food, GoalListingTypes.Sports -> {
              // Tracking is sent before navigation, with activityId as the object description and
              // no payload.
              trackAction(
                "Challenge_Details_TrainingPlanSegment_ListItem_Tap_Action",
                "Card", it.activityId, null
              )
              // activityId is a String here, since trackAction takes it as one, so toInt() throws
              // NumberFormatException if it is not numeric.
              openExerciseDetailsForThumbnail(
                viewModel,
                challengeDetailUIState,
                onExerciseClick,
                it.thumbnailId,
                it.activityId.toInt()
              )
            }

            else -> Unit
          }

        },  trailContent = { Column {

          // The trailing slot is filled for every item whatever the listing type, so this is the
          // only interaction a Mental item offers.
          renderContextMenuActionsOrFallback(it, viewModel, challengeDetailUIState, onInfoPressed,onExerciseClick)


        } })


}

// Placed after all items, so the redirect button and its divider sit below the list.
ShowTabTwoKomootRedirection(challengeDetailUIState, viewModel)

// The voucher is the last element and appears only when the flag in the voucher state is set.
if (challengeDetailUIState.komootVoucher.shouldShowVoucherInChallenge) {
  renderKomootVoucher(challengeDetailUIState, viewModel)
}

}


  }

/**
 * The button opens no link itself; it asks the view model to show the redirect dialog. Nothing
 * renders when Komoot sports is inactive.
 */
@Composable private fun ShowTabTwoKomootRedirection(uiState:ChallengeDetailUIState,viewModel:ChallengeDetailViewModel){if(viewModel.isKomootSportsActive()){
Column(modifier=Modifier.fillMaxWidth().padding(top=OCTheme.dimens.screenPadding, bottom = OCTheme.dimens.screenPadding),verticalArrangement=Arrangement.Top){
OCTextButton(onClick={viewModel.showKomootDialog(true,KomootDialogType.DialogRedirectToKomoot)},modifier=Modifier.fillMaxWidth().padding(bottom=OCTheme.dimens.buttonBottomPadding).testTag("Tab2ButtonRedirectToKomoot"),title=uiState.komoot.redirectBtnTitle,trailingIcon=R.drawable.ic_external_link)
OCDivider(modifier=Modifier.fillMaxWidth(), DividerType.Horizontal)
}}



}
