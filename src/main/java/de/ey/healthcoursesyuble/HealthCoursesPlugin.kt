/*
 * Declares a plugin with a fixed id and name and exposes one shared instance through its companion
 * object.
 */
package de.ey.healthcoursesyuble

import de.ey.opencontract.base.plugin.OCPlugin

/**
 * Exposes plugin specific instances.
 */
class HealthCoursesPlugin : OCPlugin {

    override val pluginId = "Health Courses"
    override val pluginName = "de.quadetia.pro.healthcoursesyuble"

    /**
     * Our singleton
     */
    companion object {
        val instance = HealthCoursesPlugin()
    }
}
