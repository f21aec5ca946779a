package de.ey.commons;

public final class BuildConfig {
}
