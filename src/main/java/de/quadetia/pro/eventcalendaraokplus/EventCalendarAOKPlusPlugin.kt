/*
 * Implements OCPlugin with one shared instance, built when the companion loads, that reports fixed
 * id and name strings.
 */
package de.quadetia.pro.eventcalendaraokplus

import de.ey.opencontract.base.plugin.OCPlugin

class EventCalendarAOKPlusPlugin : OCPlugin {

    companion object {
        @JvmField
        val instance: EventCalendarAOKPlusPlugin = EventCalendarAOKPlusPlugin()
    }

    override val pluginId: String
        get() = "EventCalendarAOKPlus"

    override val pluginName: String
        get() = "de.quadetia.pro.eventcalendaraokplus"
}
