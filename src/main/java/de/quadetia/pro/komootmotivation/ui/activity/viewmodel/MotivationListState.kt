/*
 * Sealed, so every implementation sits in this package and module.
 */
package de.quadetia.pro.komootmotivation.ui.activity.viewmodel

sealed interface MotivationListState
