/*
 * Two-string constructor with an empty body, so instances carry no state.
 */
package brivolin.nij.com.fprdplp.downloads;

final class StringPair{
	public StringPair(String name, String randomUUID) {
	}
}
