/*
 * Declares an empty interface with no members to implement.
 */
package de.ey.opencontract.base.plugin

interface DeepLink
