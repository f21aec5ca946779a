package de.ey.commons.engineroom;

public final class BuildConfig {}
