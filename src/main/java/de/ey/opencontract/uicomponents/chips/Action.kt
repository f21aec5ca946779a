/*
 * Chip type holding a leading drawable resource, defaulting to R.drawable.ic_hub_20.
 */
package de.ey.opencontract.uicomponents.chips

import androidx.annotation.DrawableRes
import de.ey.opencontract.uicomponents.R

data class Action(@DrawableRes val imageLeading: Int = R.drawable.ic_hub_20) : OCChipType()
