package app.resources;

public final class BooleanConstants {
    public static final Boolean TRUE = true;
    public static final Boolean FALSE = false;
    /**
     * Autoboxing yields cached instances, so both aliases and FALSE are the same object.
     */
    public static final Boolean FALSE_ALIAS = FALSE;
    public static final Boolean FALSE_ALIAS_COPY = FALSE_ALIAS;
}
