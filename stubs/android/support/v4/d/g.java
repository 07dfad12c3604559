package android.support.v4.d;

/**
 * Stand-in for a support library value type, under the name an obfuscated build gives it; only
 * used as an array element type.
 */
public class g {
}
