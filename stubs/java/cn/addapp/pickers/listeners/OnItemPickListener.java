package cn.addapp.pickers.listeners;

/**
 * Stand-in for the android-pickers item-picked listener (cn.addapp.pickers; not served): told
 * the index and the item the user picked.
 */
public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
