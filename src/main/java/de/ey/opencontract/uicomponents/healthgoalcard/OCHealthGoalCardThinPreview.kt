/*
 * Previews render a thin health goal card in five states, and each wraps a numbered preview helper
 * in OCTheme. sampleConfiguration builds one thin card configuration from German sample texts:
 * three tags, a timer detail, a cooperation detail, two leading partner items and a progress bar
 * at 2 of 4. The function only builds data and is not composable itself. Its icon lambdas run
 * later, during composition, and read MaterialTheme there, so they take their tint from whatever
 * theme surrounds the place where they are drawn.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ElectricBolt
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.utilities.OCInfoItemConfiguration

/**
 * The helper numbers do not follow the order of the previews. This in-progress preview uses 2,
 * inactive uses 1, check pending 3, completed 4 and failed 5, so check this mapping before
 * pointing a preview at a different helper.
 */
@DevicePreviews
@Composable
fun OCHealthGoalCardProgressThinPreview() {
    // OCTheme encloses the content so that theme lookups made inside it resolve under this theme.
    OCTheme {
        previewContent2()
    }
}

@DevicePreviews
@Composable
fun OCHealthGoalCardInactiveThinPreview() {
    OCTheme {
        previewContent1()
    }
}

@DevicePreviews
@Composable
fun OCHealthGoalCardCompletedThinPreview() {
    OCTheme {
        previewContent4()
    }
}

@DevicePreviews
@Composable
fun OCHealthGoalCardFailedThinPreview() {
    OCTheme {
        previewContent5()
    }
}

@DevicePreviews
@Composable
fun OCHealthGoalCardCheckPendingThinPreview() {
    OCTheme {
        previewContent3()
    }
}

// Sample thin card configuration shared by the previews.
fun sampleConfiguration(): OCHealthGoalCardConfiguration2 {
    // The three tags share the text "Ernährung" and the background "#E8F4F0" and differ only in
    // their icon. The details and the cooperation detail set isLeading to false, while both
    // partner items set it to true. The progress values are floats: currentProgress 2f against
    // totalProgress 4f, labelled with the placeholder title "X von Y Challenges".
    return OCHealthGoalCardConfiguration2(
        type = OCHealthGoalCardType2.Thin(
            headerImageUrl = "",
            teaserText = "Stärke und stabilisiere mit unseren Challenges langfristig Deine Muskulatur.",
            completionDateText = "Erledigt am XX.XX.XXXX",
            bonusPointText = "[X] Punkte werden aktuell in die Bonus App übertragen. Das kann einige Momente dauern."
        ),
        tags = listOf(
            OCInfoItemConfiguration(text = "Ernährung", bgColor = "#E8F4F0", icon = {
                Icon(
                    Icons.Default.ElectricBolt,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary
                )
            }),
            OCInfoItemConfiguration(text = "Ernährung", bgColor = "#E8F4F0", icon = {
                Icon(
                    Icons.Default.Share,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary
                )
            }),
            OCInfoItemConfiguration(text = "Ernährung", bgColor = "#E8F4F0", icon = {
                Icon(
                    Icons.Default.ShoppingCart,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary
                )
            }),
        ),
        title = "Title",
        details = OCInfoItemConfiguration(text = "Läuft noch 36 Tage", isLeading = false, icon = {
            Icon(
                Icons.Default.Timer,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        }),
        bonusChallengeDetail = OCInfoItemConfiguration(text = "In Kooperation mit", isLeading = false),
        partners = listOf(
            OCInfoItemConfiguration(text = "Goal info item 1", isLeading = true),
            OCInfoItemConfiguration(text = "Goal info item 2", isLeading = true)
        ),
        progressBarConfiguration = OCGoalProgressBarConfiguration2(
            currentProgress = 2f,
            totalProgress = 4f,
            progressBarTitle = "X von Y Challenges"
        ),
        cardTitle = ""
    )
}
