package chihane.jdaddressselector.b;

/**
 * Stand-in for the JD address selector's County model (chihane.jdaddressselector; not served,
 * named d_2 in package b as the callers name it): a county or district, by its name field c.
 */
public class d_2 {
    public String c;
}
