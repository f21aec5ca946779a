/*
 * Implements OCPlugin with constant id and name strings returned by getters.
 */
package de.quadetia.pro.healthcoursenw

import de.ey.opencontract.base.plugin.OCPlugin

class HealthCourseNwPlugin : OCPlugin {
    override val pluginId: String
        get() = "HealthCourseNw"

    override val pluginName: String
        get() = "de.quadetia.pro.healthcoursenw"

    companion object {
        /**
         * One shared instance held by the companion object.
         */
        val instance = HealthCourseNwPlugin()
    }
}
