/*
 * Abstract hook; subclasses decide how long a given text counts.
 */
package rmc.app.safawater.edittext;

public abstract class METLengthChecker {
    public abstract int getLength(CharSequence text);
}
