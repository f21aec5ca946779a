package de.quadetia.pro.healthcoursenw;

public final class R {
    private R() {
    }

    public static final class drawable {
    }
}
