/*
 * Contract for deciding whether an app update is due and building the matching dialog texts.
 */
package de.ey.navidabase.repository

import de.ey.navidabase.splash.model.AppUpdateStatus
import de.ey.navidabase.splash.model.AppUpdateUIConfig

interface AppUpdateRepository {
    suspend fun getAppUpdateStatus(): AppUpdateStatus
    fun getAppUpdateUIConfig(isMandatory: Boolean): AppUpdateUIConfig
}
