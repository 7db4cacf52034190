package cn.addapp.pickers.b;

/**
 * Stand-in for the android-pickers divider-line settings (cn.addapp.pickers; not served, named
 * e_2 in package b as the callers name it): the colour and alpha (0-255) of the lines around a
 * picker's selected row. The picker that takes it reads them with getColor and getAlpha.
 */
public class e_2 {
    private int color = 0xFFDDDDDD;
    private int alpha = 255;

    /** Sets the line colour. */
    public void a(int color) {
        this.color = color;
    }

    /** Sets the line alpha, 0-255. */
    public void b(int alpha) {
        this.alpha = alpha;
    }

    public int getColor() {
        return color;
    }

    public int getAlpha() {
        return alpha;
    }
}
