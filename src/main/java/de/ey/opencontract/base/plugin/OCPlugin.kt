/*
 * Defines a plugin contract exposing only a string id and a string name.
 */
package de.ey.opencontract.base.plugin

interface OCPlugin {
    val pluginId: String
    val pluginName: String
}
