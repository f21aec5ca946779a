package de.ey.challenge.overview.config.mixedgoals

import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.overview.viewmodel.mixedgoals.MixedGoalsGoalListingData
import de.ey.opencontract.uicomponents.healthgoalcard.OCGoalProgressBarConfiguration2
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCardConfiguration2
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCardType2
import de.ey.opencontract.utilities.OCInfoItemConfiguration

/**
 * An active goal of the mixed-goal overview as a large card. Goals of /mixedgoals have the goal
 * type of the mixed endpoints (GoalListingTypes.Food).
 */
internal fun MixedGoalsGoalListingData.ActiveGoal.toHealthGoalCardConfiguration() =
    HealthGoalCardConfigurationMixedGoals(
        cardConfig = OCHealthGoalCardConfiguration2(
            cardType = OCHealthGoalCardType2.Large(
                headerImageUrl = headerImage.largeUrl,
                teaserText = teaserText,
                completionDateText = completedDate,
                bonusPointText = bonusPoint.toString(),
            ),
            tags = tags.map { OCInfoItemConfiguration(iconUrl = it.iconUrl, text = it.label, bgColor = it.bgColor, altText = it.altText) },
            title = title,
            statusPillConfiguration = OCInfoItemConfiguration(text = statusPillText),
            partnerInfoConfiguration = partnerInfo.takeIf { it.label.isNotEmpty() }
                ?.let { OCInfoItemConfiguration(iconUrl = it.iconUrl, text = it.label, altText = it.altText) },
            footInfoConfiguration = footerInfo.map { OCInfoItemConfiguration(iconUrl = it.iconUrl, text = it.label, altText = it.altText) },
            progressBarConfiguration = OCGoalProgressBarConfiguration2(
                currentProgress = progressBarInfo.completedChallenges.toFloat(),
                totalProgress = progressBarInfo.totalChallenges.toFloat(),
                progressBarTitle = progressBarInfo.progressBarTitle,
            ),
            tagAccessibilityLabel = tags.joinToString { it.altText.ifEmpty { it.label } },
        ),
        goalID = goalID,
        goalDbID = goalDbID,
        isAnyDeviceRequiredChallengeActive = isAnyDeviceRequiredChallengeActive,
        goalState = goalState,
        goalType = GoalListingTypes.Food,
    )

/** An inactive goal of the mixed-goal overview as a small card. */
internal fun MixedGoalsGoalListingData.InactiveGoal.toHealthGoalCardConfiguration() =
    HealthGoalCardConfigurationMixedGoals(
        cardConfig = OCHealthGoalCardConfiguration2(
            cardType = OCHealthGoalCardType2.Small(
                headerImageUrl = headerImage.smallUrl,
                teaserText = teaserText,
                completionDateText = completedDate,
                bonusPointText = bonusPoint.toString(),
            ),
            tags = tags.map { OCInfoItemConfiguration(iconUrl = it.iconUrl, text = it.label, bgColor = it.bgColor, altText = it.altText) },
            title = title,
            statusPillConfiguration = OCInfoItemConfiguration(text = statusPillText),
            partnerInfoConfiguration = partnerInfo.takeIf { it.label.isNotEmpty() }
                ?.let { OCInfoItemConfiguration(iconUrl = it.iconUrl, text = it.label, altText = it.altText) },
            footInfoConfiguration = footerInfo.map { OCInfoItemConfiguration(iconUrl = it.iconUrl, text = it.label, altText = it.altText) },
            progressBarConfiguration = OCGoalProgressBarConfiguration2(
                currentProgress = progressBarInfo.completedChallenges.toFloat(),
                totalProgress = progressBarInfo.totalChallenges.toFloat(),
                progressBarTitle = progressBarInfo.progressBarTitle,
            ),
            tagAccessibilityLabel = tags.joinToString { it.altText.ifEmpty { it.label } },
        ),
        goalID = goalID,
        goalDbID = goalDbID,
        isAnyDeviceRequiredChallengeActive = isAnyDeviceRequiredChallengeActive,
        goalState = goalState,
        goalType = GoalListingTypes.Food,
    )
