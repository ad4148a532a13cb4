// Stand-in for the transport runtime's SQLite event store: holds its clock and the step type it runs.
package x2;

public final class u_2 {
    public static final m2.b_2 n = new m2.b_2("proto");

    public final u_2.Clock j;

    public u_2(Clock j) {
        this.j = j;
    }

    /** Wall time in milliseconds. */
    public interface Clock {
        long a();
    }

    /** A step run on a database or cursor. */
    public interface a_2 {
        Object apply(Object o);
    }
}
