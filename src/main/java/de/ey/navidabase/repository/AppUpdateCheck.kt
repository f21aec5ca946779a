/*
 * Compares the latest published app version with the installed version, and with the version for
 * which an optional update prompt was last recorded. Version strings are split on dots into
 * integer lists. compareVersions walks those lists position by position and pads the shorter one
 * with zeros. getNonMandatoryUpdateStatus reads the stored shown-version from the configuration
 * store. When the published version is newer, it saves that version and reports an optional
 * update, so one published version prompts only once.
 */
package de.ey.navidabase.repository

import de.ey.navidabase.data.models.AppInfo
import de.ey.navidabase.splash.model.AppUpdateStatus
import de.ey.opencontract.module.configuration.OCConfigurationManager

internal class AppUpdateCheck(
    private val configManager: OCConfigurationManager,
    deviceVersion: String, private val appInfo: AppInfo
) {

    /**
     * Each dot-separated segment must parse as an integer, e.g. "2.10.1" gives [2, 10, 1]; a
     * non-numeric segment makes toInt throw while the object is constructed.
     */
    val deviceVersionParts = deviceVersion.split(".").map { it.toInt() }
    val appInfoVersionParts = listOf(
        appInfo.appMajorVersion, appInfo.appMinorVersion, appInfo.appPatchVersion
    )

    suspend fun getNonMandatoryUpdateStatus(): AppUpdateStatus {
        val storedVersion =
            configManager.getConfigFromStore("NON_MANDATORY_APP_UPDATE_SHOWN_VERSION")
        // A missing, non-String or empty stored value becomes an empty list, which compares as
        // 0.0.0, so any published version above zero counts as newer.
        val storedVersionParts =
            if (storedVersion is String) if (storedVersion.isEmpty()) emptyList() else
                storedVersion.split(".").map { it.toInt() }
            else emptyList()
        val nonMandatoryVersionComparisonResult =
            compareVersions(appInfoVersionParts, storedVersionParts)
        // Saving before returning means a later call with the same published version compares
        // equal (0) and returns no update.
        return if (nonMandatoryVersionComparisonResult == 1) {
            // Remember the version the optional update was shown for
            configManager.saveConfigToStore(
                appInfo.appMajorVersion.toString() + "." + appInfo.appMinorVersion + "." + appInfo.appPatchVersion,
                "NON_MANDATORY_APP_UPDATE_SHOWN_VERSION"
            )
            AppUpdateStatus(
                shouldUpdate = true,
                isMandatory = false
            )
        } else AppUpdateStatus(
            shouldUpdate = false,
            isMandatory = false
        )
    }

    companion object {
        private fun getVersionPart(i: Int, versions: List<Int>): Int {
            // Missing positions count as 0, so [1, 2] compares equal to [1, 2, 0].
            return if (i < versions.size) versions[i] else 0
        }

        /**
         * Compare two version lists.
         * @return 1 if versions1 is greater, -1 if versions2 is greater, 0 if equal.
         * */
        fun compareVersions(versions1: List<Int>, versions2: List<Int>): Int {
            val maxLength = maxOf(versions1.size, versions2.size)
            for (i in 0 until maxLength) {
                // The first differing position decides, e.g. [1, 10] vs [1, 9, 5] returns 1 at
                // index 1 without reaching index 2.
                if (getVersionPart(i, versions1) > getVersionPart(i, versions2)) {
                    return 1
                } else if (getVersionPart(i, versions1) < getVersionPart(i, versions2)) {
                    return -1
                }
            }
            return 0
        }
    }
}
