/*
 * Holds optional dark and light color settings; either may be null.
 */
package de.ey.opencontract.common.models

data class OCColorConfiguration(val dark: Dark? = null, val light: Light? = null)
