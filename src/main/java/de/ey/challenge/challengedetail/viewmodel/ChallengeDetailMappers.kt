package de.ey.challenge.challengedetail.viewmodel

import de.ey.challenge.challengedetail.model.InfoCard as ChallengeInfoCard
import de.ey.challenge.challengedetail.model.Pill as ChallengePill
import de.ey.challenge.challengedetail.model.Tab1 as ChallengeTab1
import de.ey.challenge.challengedetail.model.Thumbnail as ChallengeThumbnail

/**
 * Maps the challenge detail response to the screen's state pieces: missing texts become "",
 * missing lists empty lists.
 */
internal fun List<ChallengePill>?.toPills(): List<Pill> = orEmpty().map { pill ->
    Pill(
        title = pill.title.orEmpty(),
        icon = ChallengeDetailViewModel.getPillIconRes(pill.type),
        isIconLeading = pill.isIconLeading ?: false,
        type = pill.type
    )
}

internal fun ChallengeInfoCard?.toInfoCard(): InfoCard = InfoCard(
    title = this?.title.orEmpty(),
    description = this?.description.orEmpty(),
    activityId = this?.activityId.orEmpty(),
    imageURL = this?.imageURL.orEmpty()
)

internal fun ChallengeTab1?.toTab1(): Tab1 = Tab1(
    title = this?.title.orEmpty(),
    description = this?.description.orEmpty(),
    infoCardList = this?.infoCardList.orEmpty().map { card ->
        InfoCardListItem(
            title = card.title.orEmpty(),
            infoCardType = card.infoCardType,
            description = card.description.orEmpty(),
            imageURL = card.imageURL.orEmpty(),
            buttonTitle = card.buttonTitle.orEmpty(),
            items = card.items.orEmpty().map { item -> Item(item.title.orEmpty(), item.imageURL.orEmpty()) }
        )
    },
    thumbnailList = this?.thumbnailList.orEmpty().map { it.toThumbnail() }
)

internal fun ChallengeThumbnail.toThumbnail(): Thumbnail = Thumbnail(
    activityId = planId,
    thumbnailId = thumbnailId,
    title = title.orEmpty(),
    thumbnailImage = thumbnailImage,
    description = description.orEmpty(),
    additionalText = additionalText.orEmpty(),
    isWearableRequired = isWearableRequired ?: false,
    exerciseDetailImage = exerciseDetailImage.orEmpty(),
    precaution = precaution.orEmpty(),
    mediaTypeImages = mediaTypeImage,
    mediaTypeVideos = mediaTypeVideo,
    subActivities = subActivities?.map { it.toThumbnail() },
    activityPdfFiles = activityPdfFiles.orEmpty().map { file ->
        ActivityPdfFile(file.format.orEmpty(), file.size.orEmpty(), file.title.orEmpty(), file.link.orEmpty())
    },
    showFitnessTrackerReminder = showFitnessTrackerReminder ?: false
)
