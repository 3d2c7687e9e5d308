package app.resources;

public final class BooleanConstants {
    public static final Boolean TRUE = true;
    public static final Boolean FALSE = false;
    /**
     * Autoboxing yields cached instances, so both aliases and FALSE are the same object.
     */
    public static final Boolean FALSE_ALIAS = FALSE;
    public static final Boolean FALSE_ALIAS_COPY = FALSE_ALIAS;
    /**
     * Flavor flags: this build is neither the base nor the lite flavor.
     */
    public static final boolean IS_BASE_FLAVOR = false;
    public static final boolean IS_LITE_FLAVOR = false;
}
