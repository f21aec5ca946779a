/*
 * Exposes the login module as an OCPlugin whose id and name come from private constants, with a
 * shared INSTANCE.
 */
package de.ey.login

import de.ey.opencontract.base.plugin.OCPlugin

class LoginPlugin : OCPlugin {

    override val pluginId: String = id

    override val pluginName: String = name

    companion object {
        val INSTANCE = LoginPlugin()
        private const val id = "de.quadetia.pro.login"
        private const val name = "Login"
    }

}
