/*
 * Builds one info model when the ViewModel is created and sends analytics events. The init block
 * reads the info type and an optional encoded model from the saved navigation state, then picks
 * the result by the type's ordinal: a repository base merged with cached fields, the navigation
 * model, or the plain base. After that it logs one screen-view event; a separate method tracks
 * link taps.
 */
package de.ey.challenge.info.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.challenge.data.repository.info.ChallengeInfoRepository
import de.ey.challenge.info.model.ChallengeInfoModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.ChallengeInfoType
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@HiltViewModel
internal class ChallengeInfoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    challengeInfoRepository: ChallengeInfoRepository,
    val analyticsManager: OCAnalyticsManager,
    val userCommonRepository: UserCommonRepository, // Inject Repository
) : ViewModel() {

    /**
     * Assigned once in init. It is null only for ordinal 1 when the repository has no cached info.
     */
    val infoModel: ChallengeInfoModel?

    init {
        // A missing argument falls back to InformationRulesInfo.
        val argInfoType = savedStateHandle.get<ChallengeInfoType>("challengeInfoArg")
            ?: ChallengeInfoType.InformationRulesInfo

        val rawData = savedStateHandle.get<String>("challengeInfoData")
        // The raw string is URL-decoded, then parsed as nullable JSON. An absent argument, or JSON
        // "null", yields a default ChallengeInfoModel().
        val argModel = rawData?.let {
            val decoded =
                URLDecoder.decode(it, StandardCharsets.UTF_8.toString())
            Json.decodeFromString(ChallengeInfoModel.serializer().nullable, decoded)
        } ?: ChallengeInfoModel()

        // Fetched for every type, although ordinal 6 does not use it.
        val baseInfo = challengeInfoRepository.getChallengeInfo(argInfoType)

        // Selected by the enum's declaration position of the info type
        infoModel = when (argInfoType.ordinal) {

            // The cached values replace only the listed fields. All other fields keep their base
            // values.
            1 -> {
                val cached = challengeInfoRepository.getCachedChallengeInfo()
                if (cached != null) {
                    baseInfo.copy(
                        description = cached.description,
                        buttonTitle = cached.buttonTitle,
                        icon = cached.icon,
                        linkText = cached.linkText,
                        link = cached.link,
                        centreIcon = cached.centreIcon,
                        iconUrl = cached.iconUrl,
                        failedActivityInformationPage = cached.failedActivityInformationPage
                    )
                } else {
                    null
                }
            }

            // Uses the model from the navigation data instead of the repository.
            6 -> argModel

            else -> baseInfo
        }
        // Runs after infoModel is set, so one screen event is logged for each ViewModel instance.
        logAnalyticsEvent()
    }

    /**
     * The caller supplies only the content value and the target URL. The screen, action and
     * display fields are fixed.
     */
    fun trackInfoPageFailedActivity(contentTypeValue: String, contentTargetUrl: String) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "Challenge_Info",
                    action = "Challenge_Info_Support_Action",
                    contentType = "Challenge_Info",
                    contentTypeValue = contentTypeValue,
                    displayType = "Link",
                    contentTargetUrl = contentTargetUrl,
                )
            )
        )
    }

    private fun logAnalyticsEvent() {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Challenge_Info",
                plugin = "de.quadetia.pro.challenge"
            )
        )
    }
}
