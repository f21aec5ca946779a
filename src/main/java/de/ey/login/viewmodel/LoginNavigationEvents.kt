/*
 * A sealed root, so every direct subclass must sit in this module and package.
 */
package de.ey.login.viewmodel

sealed class LoginNavigationEvents
