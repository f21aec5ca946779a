/*
 * Stores composable lambdas once, as properties of an object: one draws the result screen with
 * preview config and state, and two draw orange-tinted icons.
 */
package de.ey.challenge.assesment.result.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import de.ey.challenge.assesment.model.previewResultUiConfig
import de.ey.challenge.assesment.model.previewResultUiState
import de.ey.opencontract.base.theme.OCTheme

object AssesmentResultScreenSingletons {
    /**
     * Each callback is an empty lambda, so clicks in this preview do nothing; navigateToProfile
     * receives a plain number.
     */
    val previewLambda = @Composable {
        AssesmentResultScreen(
            assessmentResultUiConfig = previewResultUiConfig,
            assessmentResultUiState = previewResultUiState,
            navigateUp = {},
            onChangeStatusClicked = { _, _ -> },
            shareOnClicked = {},
            clearAssessments = {},
            openDialog = {},
            closeDialog = { _, _, _ -> },
            navigateToProfile = 1
        )
    }
    /**
     * A null contentDescription leaves this icon out of screen-reader announcements.
     */
    val iconLambda1 = @Composable {
        Icon(
            painter = painterResource(id = de.ey.challenge.assesment.R.drawable.ic_chip_high_risk_24),
            contentDescription = null,
            tint = OCTheme.colors.Orange
        )
    }
    /**
     * Same orange tint as the icon above, with a check drawable instead.
     */
    val iconLambda2 = @Composable {
        Icon(
            painter = painterResource(id = de.ey.challenge.assesment.R.drawable.ic_check_24),
            contentDescription = null,
            tint = OCTheme.colors.Orange
        )
    }
}
