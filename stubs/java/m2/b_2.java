// Stand-in for the transport runtime's encoding name (e.g. "proto").
package m2;

public final class b_2 {
    public final String name;

    public b_2(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }
}
