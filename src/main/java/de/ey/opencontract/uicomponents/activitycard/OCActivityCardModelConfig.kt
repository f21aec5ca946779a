/*
 * Marker type for activity card models; it declares no members.
 */
package de.ey.opencontract.uicomponents.activitycard

interface OCActivityCardModelConfig
