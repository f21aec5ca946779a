package de.ey.symptomcheck;

public final class R {
    private R() {}

    public static final class drawable {}
}
