package de.quadetia.pro.healthcoursenw

import de.ey.opencontract.base.plugin.OCPlugin

class HealthCourseNwPlugin : OCPlugin {
    override fun getPluginId(): String {
        return "HealthCourseNw"
    }

    override fun getPluginName(): String {
        return "de.quadetia.pro.healthcoursenw"
    }

    companion object {
        /**
         * Single shared instance, created when the companion object is first accessed.
         */
        val instance = HealthCourseNwPlugin()
    }
}
