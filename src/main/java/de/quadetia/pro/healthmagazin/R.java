package de.quadetia.pro.healthmagazin;

public final class R {
    private R() { }

    public static final class drawable {}
}
