/*
 * Common base type for the card models, used as the upper bound of T in OCCourseCardType and
 * OCImageCard.
 */
package de.ey.opencontract.uicomponents.imagecard

abstract class OCImageCardModelConfig
