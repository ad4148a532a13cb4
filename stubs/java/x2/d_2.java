// Stand-in for the transport runtime's value supplier used by its synchronization guard.
package x2;

public interface d_2 {
    Object f();
}
