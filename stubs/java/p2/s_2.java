// Stand-in for the transport runtime's transport context (backend, extras, priority).
package p2;

public abstract class s_2 {
    /** A new, empty builder. */
    public static j_2.a_2 a() {
        return new j_2.a_2();
    }
}
