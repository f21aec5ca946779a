package de.ey.opencontract.uicomponents.imagecard

/**
 * Image card type for magazine content.
 *
 */
object OCMagazineCard : OCImageCardType<OCMagazineModel>()
