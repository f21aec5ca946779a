/*
 * Pairs the tab labels with setTab, a callback taking an Int.
 */
package de.quadetia.pro.motivation.ui.activity.model

data class OverviewTabHandler(val tabs: List<String>, val setTab: (Int) -> Unit)
