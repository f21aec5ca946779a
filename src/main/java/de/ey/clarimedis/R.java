package de.ey.clarimedis;

public final class R {
    private R() {
    }

    public static final class drawable {
    }
}
