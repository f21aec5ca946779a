package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.ConcernDetailsPluginConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.model.ConcernsResultUiConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.viewmodel.model.HomeRemediesErrorConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.viewmodel.model.MoreInfoConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.viewmodel.model.VideoConsultationResultConfig

/**
 * This data class represents the configuration for the "Meine Anliegen" section, encapsulating various screen configurations.
 * 
 * @property concernsResultsScreen (Mandatory) The configuration for the concerns results screen.
 * @property concernDetailsScreen (Mandatory) The configuration for the concern details screen.
 * @property videoConsultationResultScreen (Mandatory) The configuration for the video consultation result screen.
 * @property informationDetail (Mandatory) The configuration for the information detail screen.
 * @property householdRemediesDetail (Mandatory) The configuration for the household remedies detail screen.
 */
data class MeineAnliegenConfig(
    @SerializedName("concernsResultsScreen")
    val concernsResultsScreen: ConcernsResultUiConfig,

    @SerializedName("concernDetailsScreen")
    val concernDetailsScreen: ConcernDetailsPluginConfig,

    @SerializedName("videoConsultationResultScreen")
    val videoConsultationResultScreen: VideoConsultationResultConfig,

    @SerializedName("informationDetail")
    val informationDetail: MoreInfoConfig,

    @SerializedName("householdRemediesDetail")
    val householdRemediesDetail: HomeRemediesErrorConfig
)
