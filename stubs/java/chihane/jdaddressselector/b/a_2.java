package chihane.jdaddressselector.b;

/**
 * Stand-in for the JD address selector's City model (chihane.jdaddressselector; not served,
 * named a_2 in package b as the callers name it): a city, by its name field c.
 */
public class a_2 {
    public String c;
}
