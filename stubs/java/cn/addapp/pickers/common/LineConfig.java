package cn.addapp.pickers.common;

/**
 * Stand-in for the android-pickers divider-line settings (cn.addapp.pickers; not served): the
 * colour and alpha (0-255) of the lines around a picker's selected row. The picker that takes it
 * reads them with getColor and getAlpha.
 */
public class LineConfig {
    private int color = 0xFFDDDDDD;
    private int alpha = 255;

    /** Sets the line colour. */
    public void setColor(int color) {
        this.color = color;
    }

    /** Sets the line alpha, 0-255. */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getColor() {
        return color;
    }

    public int getAlpha() {
        return alpha;
    }
}
