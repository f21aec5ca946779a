package de.ey.opencontract.uicomponents.pill

/**
 * Holds configuration that should be applied to a pill component.
 */
public abstract class OCPillConfig
