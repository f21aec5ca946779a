/*
 * Serializable version record holding current and required major, minor and patch numbers; absent
 * fields decode to zero or false.
 */
package de.ey.navidabase.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AppInfo(
    val appMajorVersion : Int = 0,
    val appMinorVersion : Int = 0,
    val appPatchVersion : Int = 0,
    val mandatory: Boolean = false,
    val mandatoryMajorVersion : Int = 0,
    val mandatoryMinorVersion : Int = 0,
    val mandatoryPatchVersion : Int = 0
)
