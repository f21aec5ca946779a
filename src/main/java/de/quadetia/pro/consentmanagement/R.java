package de.quadetia.pro.consentmanagement;

public final class R {
    public static final class drawable {
    }
}
