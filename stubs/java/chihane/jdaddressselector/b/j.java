package chihane.jdaddressselector.b;

/**
 * Stand-in for the JD address selector's Street model (chihane.jdaddressselector; not served,
 * named j in package b as the callers name it): a street or town, by its name field c.
 */
public class j {
    public String c;
}
