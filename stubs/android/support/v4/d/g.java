package android.support.v4.d;

/**
 * Stand-in for a support library value type, under the short name the code calls it by; only
 * used as an array element type.
 */
public class g {
}
