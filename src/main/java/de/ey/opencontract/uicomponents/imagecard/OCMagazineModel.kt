/*
 * Holds a magazine card's drawable, title, description and text style, with a default style.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.annotation.DrawableRes

data class OCMagazineModel(
    @DrawableRes val imageResId: Int = 0,
    val title: String,
    val description: String,
    val style: MagazineCardTextStyleModel = MagazineCardTextStyleModel()
) : OCImageCardModelConfig()
