// Stand-in for the transport runtime's synchronization guard; only its critical-section type is used.
package y2;

public interface b_2 {
    interface a_2 {
        Object a();
    }
}
