/*
 * A memberless marker type whose implementations must share this module and package.
 */
package de.ey.opencontract.uicomponents.infocardslider

sealed interface OCInfoCardSliderModelConfig
