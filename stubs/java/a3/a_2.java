// Stand-in for the transport runtime's event priority.
package a3;

public enum a_2 {
    DEFAULT, VERY_LOW, HIGHEST;

    /** The priority with this ordinal. */
    public static a_2 b(int value) {
        a_2[] all = values();
        if (value < 0 || value >= all.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return all[value];
    }
}
