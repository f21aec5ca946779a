package de.ey.scalablenavigation;

/**
 * Resource identifiers of the scalable navigation module.
 */
public final class R {

    private R() {
        // Prevents instantiation
    }

    /**
     * drawable resources
     */
    public static final class drawable {
    }

}
