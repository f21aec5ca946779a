/*
 * Declares a singleton object with no members or body.
 */
package de.quadetia.pro.komootmotivation.ui.activity.model

object UiConstants
