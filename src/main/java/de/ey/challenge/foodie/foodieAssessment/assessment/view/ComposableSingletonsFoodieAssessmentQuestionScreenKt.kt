package de.ey.challenge.foodie.foodieAssessment.assessment.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.datastore.preferences.protobuf.a_2
import de.ey.challenge.foodie.foodieAssessment.initialInfo.model.FoodieAssessmentCancelDialogUiConfig
import de.ey.opencontract.base.theme.OCTheme

/**
 * Composable lambdas are held as vals in one object, so each is created once and every caller
 * shares that instance. The preview passes no-op callbacks, so interacting with it changes
 * nothing.
 */
internal object ComposableSingletonsFoodieAssessmentQuestionScreenKt {

  // Drawable icon tinted with a colour from the app theme
  val iconContent: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = 2131230903),
      contentDescription = null,
      tint = a_2.k(OCTheme)
    )
  }

  // Preview of the question screen with sample data and no-op callbacks
  val questionScreenPreviewContent: @Composable () -> Unit = {
    FoodieAssessmentQuestionScreen(
      FoodAssessmentQuestionPreviewParameterData.uiState,
      FoodAssessmentQuestionPreviewParameterData.uiConfig,
      FoodieAssessmentCancelDialogUiConfig("", "", "", ""),
      {},
      {},
      { _, _ -> },
      {},
      {},
      {},
      {},
      { _, _, _ -> }
    )
  }
}
