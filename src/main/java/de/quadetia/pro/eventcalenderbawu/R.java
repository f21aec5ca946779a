package de.quadetia.pro.eventcalenderbawu;

public final class R {
    private R() {
        // NOP
    }

    public static final class drawable {
    }
}
