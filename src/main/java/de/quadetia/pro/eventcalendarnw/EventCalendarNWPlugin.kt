/*
 * Satisfies the OCPlugin contract with a fixed name and id string, and keeps one shared instance
 * in the companion object.
 */
package de.quadetia.pro.eventcalendarnw

import de.ey.opencontract.base.plugin.OCPlugin

class EventCalendarNWPlugin: OCPlugin {

    override val pluginName: String
        get() = "de.quadetia.pro.eventcalendarnw"
    override val pluginId: String
        get() = "EventCalendarNW"

    companion object {
        val instance = EventCalendarNWPlugin()
    }
}
