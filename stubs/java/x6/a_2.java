// Stand-in for the components library's provider.
package x6;

public interface a_2<T> {
    T get();
}
