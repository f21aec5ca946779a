/*
 * Declares a provider interface with an empty body and no members.
 */
package de.ey.opencontract.base.plugin

interface OCPluginProvider {
}
