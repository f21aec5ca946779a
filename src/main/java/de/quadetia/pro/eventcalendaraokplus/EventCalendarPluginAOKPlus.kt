/*
 * Identifies this plugin to the OCPlugin framework by a fixed name and package string.
 */
package de.quadetia.pro.eventcalendaraokplus

import de.ey.opencontract.base.plugin.OCPlugin

class EventCalendarPluginAOKPlus : OCPlugin {
    override fun getPluginName(): String = "EventCalendarAOKPlus"

    override fun getPackageName(): String = "de.quadetia.pro.eventcalendaraokplus"

    companion object {
        /**
         * One shared instance, created when the companion object loads.
         */
        val instance = EventCalendarPluginAOKPlus()
    }
}
