/*
 * A LoginWebState that wraps one OAuthUrlModel, and its equality follows that model.
 */
package de.ey.login.viewmodel

import de.ey.login.viewmodel.model.OAuthUrlModel

data class Login(
    val oAuthUrlModel: OAuthUrlModel,
) : LoginWebState()
