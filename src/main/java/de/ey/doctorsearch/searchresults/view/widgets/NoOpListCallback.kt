package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.opencontract.uicomponents.chipgroup.ChipData

/**
 * Chip selection callback that ignores the selected list.
 */
internal val NoOpListCallback: (List<ChipData>) -> Unit = {}
