package de.ey.commons;

public final class R {
    private R() {
    }

    public static final class bool {
    }

    public static final class drawable {
    }

    public static final class raw {
    }

    public static final class string {
    }
}
