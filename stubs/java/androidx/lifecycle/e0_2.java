// Stand-in for an R8-merged AndroidX helper class: a base type for callback holders with a static
// null check.
package androidx.lifecycle;

public class e0_2 {
    /**
     * Throws NullPointerException when the value is null.
     */
    public static void c(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
