package de.ey.healthcoursesyuble;

public final class R {

    public static final class drawable {
    }
}
