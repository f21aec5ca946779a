/*
 * Sealed, so implementations must share this module and package, and a `when` over them can skip
 * `else`.
 */
package de.quadetia.pro.motivation.ui.details.viewmodel

sealed interface FetchDetailResponseState
