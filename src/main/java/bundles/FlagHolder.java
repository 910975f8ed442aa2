/*
 * Mutable holder exposing one boolean flag as a public field, defaulting to false.
 */
package bundles;

public final class FlagHolder {
    public boolean enabled;
}
