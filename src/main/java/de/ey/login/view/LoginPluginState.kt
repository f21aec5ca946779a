/*
 * Empty stable holder type for the login plugin's Compose state.
 */
package de.ey.login.view

import androidx.compose.runtime.Stable

@Stable
class LoginPluginState
