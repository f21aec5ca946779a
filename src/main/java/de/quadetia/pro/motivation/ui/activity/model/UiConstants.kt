/*
 * Empty internal singleton, visible only inside this module.
 */
package de.quadetia.pro.motivation.ui.activity.model

internal object UiConstants
