package de.ey.onboarding;

/**
 * Resource identifiers of this module.
 */
public final class R {

    private R() {
        // prevent instantiating the class
    }

    /** provides direct access to the drawable resources defined in res/drawable */
    public static final class drawable {

    }

    /** provides direct access to the raw resources defined in res/raw */
    public static final class raw {

    }

}
