/*
 * Decodes the screen's configuration from the "infoArgs" navigation argument once, when the view
 * model is created, and logs a screen-view analytics event at the same time. Link formatting is
 * passed through to the user repository.
 */
package de.quadetia.pro.vorsorgekompass.common.view.infoscreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@HiltViewModel
class VorsorgeInfoScreenViewModel
    @Inject
    internal constructor(
        savedStateHandle: SavedStateHandle,
        analyticsManager: OCAnalyticsManager,
        val userCommonRepository: UserCommonRepository,
    ) : ViewModel() {
        val infoScreenConfig: InfoScreenConfig

        init {
            val navigationParamsArgs: String? = savedStateHandle["infoArgs"]
            infoScreenConfig =
                navigationParamsArgs?.let {
                    // Turning each % into %25 first means percent signs survive decoding
                    // unchanged, e.g. "50%" becomes "50%25" and then "50%" again, while a + still
                    // becomes a space.
                    val urldecodedString = URLDecoder.decode(navigationParamsArgs.replace("%", "%25"), StandardCharsets.UTF_8.toString())
                    // With the nullable serializer, a JSON null decodes to null and falls back to
                    // the default config, as a missing argument does; malformed JSON throws from
                    // init.
                    Json.decodeFromString(InfoScreenConfig.serializer().nullable, urldecodedString)
                } ?: InfoScreenConfig()

            // Runs once per view model instance, not on each recomposition.
            analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackScreen(
                    screenName = "Vorsorgekompass_BenifitsInformation",
                    plugin = "de.quadetia.pro.vorsorgekompass",
                ),
            )
        }

        fun getFormattedUrlForNavigation(url: String): String = userCommonRepository.formatLink(url)
    }
