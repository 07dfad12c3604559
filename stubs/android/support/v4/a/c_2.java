package android.support.v4.a;

/**
 * Stand-in for a support library dialog type, under the short name the code calls it by; the
 * preference dialogs implement it and nothing calls a member on it.
 */
public interface c_2 {
}
