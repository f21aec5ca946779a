package de.quadetia.pro.vorsorgekompass;

public final class R {
    private R() {
    }

    public static final class drawable
    {
    }
}
