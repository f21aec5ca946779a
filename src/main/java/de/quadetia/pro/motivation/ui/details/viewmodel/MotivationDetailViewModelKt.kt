/*
 * Prints whole values without decimals and other values with one German-style decimal digit.
 */
@file:JvmName("MotivationDetailViewModelKt")

package de.quadetia.pro.motivation.ui.details.viewmodel

import java.util.Locale

fun formatDouble(value: Double): String =
    if (value % 1 == 0.0) value.toInt().toString()
    else String.format(Locale.GERMAN, "%.1f", value)
