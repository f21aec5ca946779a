/*
 * A navigation event that carries two strings, a jsElement and an smsCode, compared by value.
 */
package de.ey.login.viewmodel

data class InjectSmsCode(
    val jsElement: String,
    val smsCode: String,
) : LoginNavigationEvents()
