/*
 * A data-less singleton LoginWebState, so every use shares one instance.
 */
package de.ey.login.viewmodel

object AccessLoading : LoginWebState()
