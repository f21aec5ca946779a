/*
 * Renders one small history card for a challenge from a UserDomainHistoryModel. Nullable model
 * fields are first defaulted into labels, progress values and info-item configurations, which are
 * assembled into an OCHealthGoalCardConfiguration2. A copy of that configuration then swaps every
 * empty tag, partner and footer icon for a Coil AsyncImage. Each image's disk cache key is built
 * through CacheImage. The parsed goal state decides both the date-label prefix and the state
 * passed to OCHealthGoalCard2, whose content slot draws the header image.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.challenges.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.models.UserDomainHistoryModel
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.formatter.reformatDate
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.healthgoalcard.BonusCompleted
import de.ey.opencontract.uicomponents.healthgoalcard.Completed
import de.ey.opencontract.uicomponents.healthgoalcard.CompletedWithoutBonus
import de.ey.opencontract.uicomponents.healthgoalcard.OCGoalProgressBarConfiguration2
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCardConfiguration2
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCardType2
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCard2
import de.ey.opencontract.utilities.OCInfoItemConfiguration
import de.ey.scalablenavigation.ui.yourdomain.screens.history.challenges.model.parseGoalState
import de.ey.scalablenavigation.ui.yourdomain.screens.history.challenges.model.toCardState
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainHistoryPageUiState

/**
 * Only the two label strings are read from yourDomainHistoryPageUiState. The navigation callback
 * is invoked on every card click and takes no arguments.
 */
@Composable
fun ChallengesHistoryGoalCard(
    model: UserDomainHistoryModel,
    yourDomainHistoryPageUiState: YourDomainHistoryPageUiState,
    onNavigateToHistoryGoalDetail: () -> Unit
) {
    // The context is read once here so that every ImageRequest builder in the icon lambdas and the
    // content slot can use it.
    val context = LocalContext.current

    // The same goal-state string is parsed again for uiState and state below, so all three values
    // come from one input.
    val goalState = parseGoalState(model.goalState)
    val smallImage = model.headerImage?.smallUrl.orEmpty()
    val teaserText = model.teaserText.orEmpty()
    val doneLabel = yourDomainHistoryPageUiState.challengesOverviewDoneOn
    val endedLabel = yourDomainHistoryPageUiState.challengesOverviewEndedOn

    // Only the text before the first space is reformatted, so a value carrying a time part after a
    // space keeps just its date part. For a non-null value, split always returns at least one
    // element, so get(0) cannot fail. A null completedDate yields null.
    val completedDateReformated = model.completedDate
        ?.split(" ")
        ?.get(0)
        ?.reformatDate("dd.MM.yyyy")

    val uiState = toCardState(parseGoalState(model.goalState))
    // Any of the three completed states picks the "done" label; every other state falls back to
    // the "ended" label. With a null date the result is the label followed by a single trailing
    // space.
    val dateLabel = if (uiState == CompletedWithoutBonus ||
        uiState == BonusCompleted ||
        uiState == Completed
    ) {
        "$doneLabel ${completedDateReformated.orEmpty()}"
    } else {
        "$endedLabel ${completedDateReformated.orEmpty()}"
    }

    // The header URL is empty when either headerImage or its smallUrl is missing.
    val cardType = OCHealthGoalCardType2.Small(
        headerImageUrl = smallImage,
        teaserText = teaserText,
        completionDateText = dateLabel
    )

    // the initial icons are replaced with the loaded images below
    val tags = model.tags?.filter { !it.label.isNullOrBlank() }?.map {
        // Tags with null or blank labels are dropped before mapping, so no tag pill has empty
        // text. A null tag list becomes an empty list.
        OCInfoItemConfiguration(
            icon = {},
            iconUrl = it.iconUrl,
            text = it.label.orEmpty(),
            bgColor = it.bgColor.orEmpty()
        )
    }.orEmpty()

    val title = model.title.orEmpty()
    val statusPillText = model.statusPillText.orEmpty()


    // The status pill is built without an icon and is not leading. A missing pill text gives an
    // empty pill text.
    val statusPillConfiguration = OCInfoItemConfiguration(
        text = statusPillText,
        isLeading = false,
    )

    // Missing progress values default to 0f. For example, a null currentProgress with
    // totalProgress 10 gives a 0 of 10 bar.
    val currentProgress = model.currentProgress?.toFloat() ?: 0f
    val totalProgress = model.totalProgress?.toFloat() ?: 0f
    val unitOfProgress = model.progressBarTitle.orEmpty()
    val progressConfiguration =
        OCGoalProgressBarConfiguration2(
            currentProgress,
            totalProgress,
            unitOfProgress
        )

    // Null entries inside footerInfo are not skipped. Each one still yields an item with empty
    // strings. A null list yields an empty list.
    val footerInfoConfiguration = model.footerInfo?.map { item ->
        OCInfoItemConfiguration(
            icon = {},
            item?.iconUrl.orEmpty(),
            item?.label.orEmpty(),
            isLeading = true
        )
    } ?: emptyList()


    // When partnerInfo is absent this stays null, and the copy below keeps it null through the
    // safe call.
    val partnerInfo = model.partnerInfo?.let { item ->
        OCInfoItemConfiguration(
            icon = {},
            iconUrl = item.iconUrl.orEmpty(),
            text = item.label.orEmpty(),
            isLeading = false
        )
    }

    // An empty string is passed as the tag accessibility label.
    val customCta = ""

    val configuration = OCHealthGoalCardConfiguration2(
        cardType = cardType,
        tags = tags,
        title = title,
        statusPillConfiguration = statusPillConfiguration,
        partnerInfoConfiguration = partnerInfo,
        footInfoConfiguration = footerInfoConfiguration,
        progressBarConfiguration = progressConfiguration,
        tagAccessibilityLabel = customCta
    )

    // This is the same value as uiState, since both come from the same goal-state string.
    val state = toCardState(goalState)

    // The cache key combines goalID (empty when null) with the icon URL, so the same icon under
    // two goals gets two separate disk entries. Tag and footer icons use infoIconSize, while the
    // partner icon uses the separate partner width and height.
    val configurationWithIcons = configuration.copy(
        tags = configuration.tags.map { item ->
            item.copy(
                icon = {
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(item.iconUrl)
                            .listener(CacheImage.imageRequestListener)
                            .diskCacheKey(
                                CacheImage.buildKey(
                                    model.goalID.orEmpty(),
                                    item.iconUrl.orEmpty()
                                )
                            )
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.size(OCTheme.dimens.infoIconSize),
                        contentScale = ContentScale.Fit
                    )
                }
            )
        },
        partnerInfoConfiguration = configuration.partnerInfoConfiguration?.copy(
            icon = {
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(configuration.partnerInfoConfiguration?.iconUrl)
                        .listener(CacheImage.imageRequestListener)
                        .diskCacheKey(
                            CacheImage.buildKey(
                                model.goalID.orEmpty(),
                                configuration.partnerInfoConfiguration?.iconUrl.orEmpty()
                            )
                        )
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .width(OCTheme.dimens.partnerIconWidth)
                        .height(OCTheme.dimens.partnerIconHeight),
                    contentScale = ContentScale.Fit
                )
            }
        ),
        footInfoConfiguration = configuration.footInfoConfiguration.map { e ->
            e.copy(
                icon = {
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(e.iconUrl)
                            .listener(CacheImage.imageRequestListener)
                            .diskCacheKey(
                                CacheImage.buildKey(
                                    model.goalID.orEmpty(),
                                    e.iconUrl.orEmpty()
                                )
                            )
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.size(OCTheme.dimens.infoIconSize),
                        contentScale = ContentScale.Fit
                    )
                }
            )
        }
    )



    // configurationWithIcons carries the image-loading icons. The untouched configuration is only read for
    // its card type and header URL in the content slot.
    OCHealthGoalCard2(healthGoal = configurationWithIcons,
        healthGoalCardState = state,
        onCardClick = { onNavigateToHistoryGoalDetail() }, content = {
        if (configuration.cardType is OCHealthGoalCardType2.Small) {
            // The configuration was built with the Small card type above, so this branch runs for
            // these cards. The cast repeats the type check made on the line before.
            val smallCardType = configuration.cardType as OCHealthGoalCardType2.Small
            // The header image's disk key combines the card type object with the header URL rather
            // than the goal ID. The image fills the slot and is scaled with Fit, so it is never
            // cropped.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(smallCardType.headerImageUrl)
                    .listener(CacheImage.imageRequestListener)
                    .diskCacheKey(
                        CacheImage.buildKey(
                            configuration.cardType,
                            smallCardType.headerImageUrl
                        )
                    )
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    })
}
