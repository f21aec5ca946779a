package de.ey.login;

public final class R {

    private R() {
    }

    public static final class drawable {
    }

    public static final class raw {
    }
}
