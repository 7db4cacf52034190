package chihane.jdaddressselector.b;

/**
 * Stand-in for the JD address selector's Province model (chihane.jdaddressselector; not served,
 * named g_2 in package b as the callers name it): a province, by its name field b.
 */
public class g_2 {
    public String b;
}
