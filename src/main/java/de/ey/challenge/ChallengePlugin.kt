/*
 * Supplies the OCPlugin name and id from two fixed private strings, which the getters read on each
 * access.
 */
package de.ey.challenge

import de.ey.opencontract.base.plugin.OCPlugin

class ChallengePlugin() : OCPlugin {

    override val pluginName: String
        get() = displayName
    override val pluginId: String
        get() = packageName

    companion object {
        /**
         * Shared instance, created when the companion object is first used.
         */
        val instance: ChallengePlugin = ChallengePlugin()
    }

    private val packageName = "de.quadetia.pro.challenge"
    private val displayName = " Challenge"
}
