/*
 * Declares a singleton object with no members in the authentication core package.
 */
package de.ey.opencontract.module.authentication.core

object OCSecurityManager
