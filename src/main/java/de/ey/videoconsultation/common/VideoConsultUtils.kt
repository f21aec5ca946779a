/*
 * Static helpers for the video consultation plugin, sharing no state. The consent check compares
 * the consent version in USER_TRANSACTIONS master data with the one in the plugin config JSON. The
 * date and time formatters turn backend ISO 8601 or plain date strings into German display text
 * and return an empty string on any failure. The loader parses the plugin's config JSON by package
 * name, and a mapping picks an avatar drawable by gender. Each call builds its own Gson and
 * SimpleDateFormat instances.
 */
package de.ey.videoconsultation.common

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.ey.commons.models.PluginConsentDetails
import de.ey.commons.models.UserTransactions
import de.ey.commons.utils.isIso8601DateTime
import de.ey.commons.utils.quadetiaPluginIds
import de.ey.opencontract.module.masterdata.OCMasterDataManager
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.videoconsultation.R
import de.ey.videoconsultation.VideoConsultationPlugin
import de.ey.videoconsultation.network.models.VideoConsultationPluginConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

object VideoConsultUtils {

    /**
     * Matched against both the consent entries in the plugin config and the user's stored plugin
     * transactions.
     */
    private const val PLUGIN_ID = "de.quadetia.pro.videoconsultation"

    /**
     * Returns true unless PLUGIN_ID is outside quadetiaPluginIds and consent details exist; then the
     * user's accepted version must equal the configured one.
     */
    @JvmStatic
    fun hasUserGivenConsents(
        masterData: OCMasterDataManager,
        pluginConfigManager: PluginConfigManager
    ): Boolean {
        val pluginIds = quadetiaPluginIds
        // The TypeToken keeps the generic element type so that Gson builds PluginConsentDetails
        // objects rather than maps.
        val pluginConsentsList = object : TypeToken<List<PluginConsentDetails>>() {}.type
        val jsonString = pluginConfigManager.getConfig("pluginConsentDetails")
        var detailsList: List<PluginConsentDetails> = listOf()

        // An empty config string leaves detailsList empty, and the method then returns true.
        if (jsonString.isNotEmpty()) {
            val gson = Gson()
            detailsList = gson.fromJson(jsonString, pluginConsentsList)
        }

        val pluginDetails = detailsList.firstOrNull { pluginConsentDetails ->
            pluginConsentDetails.pluginId == PLUGIN_ID
        }

        // A missing USER_TRANSACTIONS entry is replaced by a default UserTransactions, so
        // userAcceptedTransaction is null unless the user has a matching transaction.
        val userProfile = masterData
            .get("USER_TRANSACTIONS") as UserTransactions?
        val userAcceptedTransaction = (userProfile ?: UserTransactions())
            .pluginWithConsents.firstOrNull { pluginTransaction ->
                pluginTransaction.pluginId == PLUGIN_ID
            }

        Timber.d(
            "***** user profile ${userAcceptedTransaction?.consentVersion}" +
                    " Plugin ${pluginDetails?.consentVersion} "
        )
        // the consent versions are only compared for plugins outside the known list
        if (!pluginIds.contains(PLUGIN_ID)
            && detailsList.isNotEmpty()
        ) {
            //don't have consent
            if (detailsList.none { plugin ->
                    plugin.pluginId.contains(PLUGIN_ID)
                })
                return true

            // Both sides may be null, and null equals null. For example, user version 2 against
            // config version 3 gives false.
            return userAcceptedTransaction?.consentVersion ==
                    pluginDetails?.consentVersion
        }

        return true
    }

    @JvmStatic
    fun formatAppointmentDate(inputDate: String, todayString: String): String {
        // Output is the German weekday name followed by dd.MM.yyyy, using the device's default
        // time zone.
        val inputFormat = SimpleDateFormat("EEEE, dd.MM.yyyy", Locale.GERMAN)

        return try {
            // Parse the input date string with time zone information
            val parsedDate = if (isIso8601DateTime(inputDate)) {
                // XXX accepts offsets such as +02:00 or Z. An offset present in the string decides
                // the instant, and UTC is the fallback.
                val backendFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                backendFormat.parse(inputDate)
            } else {
                // A plain date parses to midnight in the device's default zone.
                val backendFormat =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                backendFormat.parse(inputDate)
            }

            // Get the current date in the local time zone
            val currentDate = Date()
            // Formatting both dates as yyyyMMdd compares only the calendar day, ignoring the time
            // of day.
            val currentDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).apply {
                //parsedDate is in local time, so all date manipulations are in that time zone
                timeZone = TimeZone.getDefault()
            }
            val formattedCurrentDate = currentDateFormat.format(currentDate)


            // Compare the input date with the formatted current date
            val formattedParsedDate = parsedDate?.let { currentDateFormat.format(it) }

            // For today the result is todayString, a comma, then dd.MM.yyyy; any other day gets
            // the weekday format.
            if (formattedParsedDate == formattedCurrentDate) {
                // If the input date is today, prepend todayString

                val todayFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply {
                    timeZone = TimeZone.getDefault()
                }
                val datePart = parsedDate?.let { todayFormat.format(it) }

                "$todayString, $datePart"
            } else {
                parsedDate?.let { inputFormat.format(it) } ?: ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun formatTime(inputTime: String): String {
        // Output the time in GMT
        val inputFormat =
            SimpleDateFormat("HH:mm", Locale.GERMAN).apply {
                // Times are shown in GMT, not local time, so an input ending T10:00:00+02:00 shows
                // as 08:00 Uhr.
                timeZone = TimeZone.getTimeZone("GMT")
            }


        return try {
            val parsedTime = if (isIso8601DateTime(inputTime)) {
                val backendFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                backendFormat.parse(inputTime)
            } else {
                // Input that is not ISO 8601 yields no time, so the result is an empty string.
                null
            }
            parsedTime?.let { inputFormat.format(it) + " Uhr" } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun loadPluginConfig(): VideoConsultationPluginConfig {
        val gson = Gson()
        // The plugin's config JSON is looked up under the package name of the running plugin
        // instance.
        val pluginConfigJsonString =
            PluginConfigManager.instance.getConfig(VideoConsultationPlugin.instance.packageName)
        // Malformed JSON makes Gson throw, and the error reaches the caller.
        return gson.fromJson(pluginConfigJsonString, VideoConsultationPluginConfig::class.java)
    }

    @JvmStatic
    fun getGenderIconRes(gender: String): Int {
        // Matching is exact and case-sensitive, so any other value, including a capitalised one,
        // gets the other avatar.
        return when (gender) {
            "female" -> R.drawable.ic_avatar_female
            "male" -> R.drawable.ic_avatar_male
            else -> R.drawable.ic_avatar_other
        }
    }
}
