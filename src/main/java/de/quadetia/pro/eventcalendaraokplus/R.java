package de.quadetia.pro.eventcalendaraokplus;

public final class R {
    private R() {}
    public static final class drawable {
    }
}
