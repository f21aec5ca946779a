package de.quadetia.pro.eventcalendarnw;

public final class R {
    private R() {
        // NOP
    }

    public static final class drawable {
    }
}
