/*
 * Exposes the event calendar module to the OCPlugin framework through fixed identifiers and one
 * shared instance.
 */
package de.quadetia.pro.eventcalenderbawu

import de.ey.opencontract.base.plugin.OCPlugin

class EventCalenderPlugin :OCPlugin {
    override val pluginId: String
        get() = "EventCalender"
    override val pluginName: String
        get() = "de.quadetia.pro.eventcalenderbawu"

    companion object {
        val instance = EventCalenderPlugin()
    }
}
