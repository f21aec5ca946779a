/*
 * Converts a goal-detail response into the view models of the goal detail screen, with one
 * extension function per section: assessment items, status card, info cards, pills, scoring scales
 * and challenges. Each function reads its own part of the same GoalDetailData and puts "" in place
 * of missing strings, and 0 in place of missing assessment ids and progress counts. The functions
 * that take a GoalListingTextConfig.GoalDetail get their labels from that text config and localize
 * them here. The functions share no state, so they can be called in any order.
 */
package de.ey.challenge.data.mapper

import de.ey.challenge.R
import de.ey.challenge.challengedetail.model.ValidatorType
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.configurations.UserLevelType
import de.ey.challenge.goaldetail.viewmodel.AssessmentItemModel
import de.ey.challenge.goaldetail.viewmodel.AssessmentOptionModel
import de.ey.challenge.goaldetail.viewmodel.Challenge
import de.ey.challenge.goaldetail.viewmodel.GoalStatusDetails
import de.ey.challenge.goaldetail.viewmodel.InfoCard
import de.ey.challenge.goaldetail.viewmodel.InfoItem
import de.ey.challenge.goaldetail.viewmodel.MoreInformationModel
import de.ey.challenge.goaldetail.viewmodel.Pill
import de.ey.challenge.goaldetail.viewmodel.ScoringScaleItemModel
import de.ey.challenge.goaldetail.viewmodel.ScoringScaleModel
import de.ey.challenge.goallisting.model.GoalListingTextConfig
import de.ey.commons.utils.stripTitleAndText
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.resolveLocalizedString
import unnamed.AssessmentItem
import unnamed.AssessmentOption
import unnamed.GoalDetailData
import unnamed.InfoItemIconsType
import unnamed.MoreInformation
import unnamed.PillTypeGoalDetail
import unnamed.ScoringScale
import unnamed.ScoringScaleItem
import unnamed.StatusCardState

/**
 * Returns null rather than an empty list when the response has no assessment. Items, options and
 * moreInformation keep their input order. Options and moreInformation are mapped directly, with no
 * null fallback for the lists themselves.
 */
fun GoalDetailData.toAssessmentItems(): List<AssessmentItemModel>? {
    return assessment?.map { item: AssessmentItem ->
        AssessmentItemModel(
            id = item.id ?: 0,
            title = item.title ?: "",
            image = item.image ?: "",
            description = item.description ?: "",
            shortDescription = item.shortDescription ?: "",
            optionDescription = item.optionDescription ?: "",
            options = item.options.map { option: AssessmentOption ->
                AssessmentOptionModel(
                    optionId = option.optionId ?: "",
                    optionTitle = option.optionTitle ?: "",
                    optionScore = option.optionScore ?: ""
                )
            },
            moreInformation = item.moreInformation.map { information: MoreInformation ->
                MoreInformationModel(
                    title = information.title ?: "",
                    linkText = information.linkText ?: "",
                    icon = information.icon ?: "",
                    description = information.description ?: ""
                )
            }
        )
    }
}

/**
 * Picks the title and description by status card state. PENDING, SUCCESS and FAILED each read
 * their own text, and DEFAULT gives "" for both. The button title is localized for every state,
 * DEFAULT included.
 */
fun GoalDetailData.toGoalStatusDetails(detail: GoalListingTextConfig.GoalDetail): GoalStatusDetails {
    val statusCardInfo: unnamed.GoalStatusDetails = goalStatusDetails
    val goalStatus: StatusCardState = statusCardInfo.status
    val title: String = when (goalStatus) {
        StatusCardState.PENDING -> detail.statusCardPendingTitle.localize()
        StatusCardState.SUCCESS -> detail.statusCardSuccessTitle.localize()
        StatusCardState.FAILED -> detail.statusCardFailedTitle.localize()
        StatusCardState.DEFAULT -> ""
    }
    val description: String = when (goalStatus) {
        StatusCardState.PENDING -> detail.statusCardPendingDescription.localize()
        // Only SUCCESS post-processes its text: the localized description goes to
        // stripTitleAndText with the completed date, or "" when the date is missing, and an empty
        // second argument.
        StatusCardState.SUCCESS -> detail.statusCardSuccessDescription
            .localize().stripTitleAndText(statusCardInfo.completedDate ?: "", "")

        StatusCardState.FAILED -> detail.statusCardFailedDescription.localize()
        StatusCardState.DEFAULT -> ""
    }
    val buttonTitle: String = detail.statusCardButtonTitle.localize()

    return GoalStatusDetails(
        status = goalStatus,
        title = title,
        description = description,
        buttonTitle = buttonTitle
    )
}

/**
 * Maps every info card in order. The learn-more label depends on the goal listing type: Mental
 * takes the mental title and any other type takes the sport title. Localizing happens after that
 * choice and after the empty-description check.
 */
fun GoalDetailData.toInfoCards(detail: GoalListingTextConfig.GoalDetail): List<InfoCard> {
    return infoCardList.map { card: unnamed.InfoCard ->
        val title = card.title ?: ""
        val description = card.description ?: ""
        val image1 = card.imageURL ?: ""
        // The button is hidden only for an explicitly empty description
        val button = (if (detail.goalListingTypes == GoalListingTypes.Mental) detail.challengesMentalGoalDetailInfoCardLearnMoreButtonTitle
            else detail.challengesSportGoalDetailInfoCardLearnMoreButtonTitle).takeIf { card.description?.isEmpty() != true } ?: ""

        InfoCard(
            title = title,
            description = description,
            imageURL = image1,
            learnMoreButtonTitle = button.localize()
        )
    }
}

fun GoalDetailData.toPills(detail: GoalListingTextConfig.GoalDetail): List<Pill> {
    // Returns an empty list when pillList is null, unlike toAssessmentItems and toScoringScales,
    // which return null. The title is lowercased before matching, so "High" or "HIGH" gives HIGH,
    // and a null or unknown title gives OTHER.
    return pillList?.map { pill ->
        val type = when (pill.title?.lowercase()) {
            "high" -> UserLevelType.HIGH
            "low" -> UserLevelType.LOW
            "medium" -> UserLevelType.MEDIUM
            else -> UserLevelType.OTHER
        }
        // HIGH, MEDIUM and LOW show the sport user-level texts from the config whatever the
        // listing type is. OTHER shows the raw pill title. A missing config text or title ends up
        // as "".
        val text = when (type) {
            UserLevelType.HIGH ->
                detail.challengesSportUserLevelHigh
                    ?.let { it.resolveLocalizedString(null, null) }
            UserLevelType.MEDIUM ->
                detail.challengesSportUserLevelMedium
                    ?.let { it.resolveLocalizedString(null, null) }
            UserLevelType.LOW ->
                detail.challengesSportUserLevelLow
                    ?.let { it.resolveLocalizedString(null, null) }
            UserLevelType.OTHER -> pill.title
        } ?: ""
        // Only POINT and LEVEL pills get a drawable. Every other type leaves the icon null.
        val icon = when (pill.type) {
            PillTypeGoalDetail.POINT -> R.drawable.ic_reward
            PillTypeGoalDetail.LEVEL -> R.drawable.ic_advanced_filled
            else -> null
        }

        Pill(
            title = text,
            icon = icon
        )
    } ?: emptyList()
}

fun GoalDetailData.toScoringScales(): List<ScoringScaleModel>? {
    // Returns null when the response has no scoring scale. The high, low and medium bands of each
    // scale are mapped the same way: min and max stay strings, with "" for a missing bound.
    return scoringScale?.map { scale: ScoringScale ->
        val high = scale.high.map { item: ScoringScaleItem ->
            ScoringScaleItemModel(
                max = item.max ?: "",
                min = item.min ?: ""
            )
        }
        val low = scale.low.map { item: ScoringScaleItem ->
            ScoringScaleItemModel(
                max = item.max ?: "",
                min = item.min ?: ""
            )
        }
        val medium = scale.medium.map { item: ScoringScaleItem ->
            ScoringScaleItemModel(
                max = item.max ?: "",
                min = item.min ?: ""
            )
        }
        ScoringScaleModel(
            high = high,
            low = low,
            medium = medium
        )
    }
}

/**
 * When a field is missing, the validator defaults to Garlerex, isRepeatable to true, progress counts
 * to 0 and texts to "".
 */
fun GoalDetailData.toChallenges(): List<Challenge> {
    // Maps every challenge in order. The status is passed through unchanged, with no fallback.
    return challengeList.map { challenge: unnamed.Challenge ->
        val statusChallenge = challenge.status

        val infoItems = challenge.infoItemList.map { item: unnamed.InfoItem ->
            val text = item.title ?: ""
            // TIME maps to the clock icon and DEFAULT to the user icon. Any other value falls
            // through to the repeat icon. The drawable id is stored in the item's imageURL field.
            val iconDrawableRes = when (item.type) {
                InfoItemIconsType.TIME -> R.drawable.ic_clock
                InfoItemIconsType.DEFAULT -> R.drawable.ic_user_filled
                else -> R.drawable.ic_repeat
            }

            InfoItem(
                title = text,
                imageURL = iconDrawableRes
            )
        }

        Challenge(
            challengeID = challenge.challengeID ?: "",
            dbID = challenge.dbID ?: "",
            title = challenge.title ?: "",
            imageURL = challenge.imageURL ?: "",
            infoItemList = infoItems,
            completedDate = challenge.completedDate ?: "",
            currentProgress = challenge.currentProgress ?: 0,
            totalProgress = challenge.totalProgress ?: 0,
            progressBarTitle = challenge.progressBarTitle ?: "",
            statusPillText = challenge.statusPillText ?: "",
            statusChallengeCard = statusChallenge,
            validatorId = challenge.validatorId ?: ValidatorType.GARLEREX,
            isRepeatable = challenge.isRepeatable ?: true
        )
    }
}
