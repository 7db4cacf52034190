package cn.addapp.pickers.c;

/**
 * Stand-in for the android-pickers item-picked listener (cn.addapp.pickers; not served, named
 * c_2 in package c as the callers name it): told the index and the item the user picked.
 */
public interface c_2<T> {
    void a(int index, T item);
}
