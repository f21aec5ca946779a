package de.ey.quadetia_base;

public final class R {

    public static final class drawable {
    }

    public static final class raw {
    }

    public static final class string {
    }
}
