/*
 * Declares an empty sealed class, so its set of subclasses is fixed at compile time and a when
 * over it can be exhaustive.
 */
package de.ey.opencontract.uicomponents.spinner

sealed class OCSpinnerConfig
