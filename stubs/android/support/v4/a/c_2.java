package android.support.v4.a;

/**
 * Stand-in for a support library dialog type, under the name an obfuscated build gives it; the
 * preference dialogs implement it and nothing calls a member on it.
 */
public interface c_2 {
}
