package chihane.jdaddressselector.model;

/**
 * Stand-in for the JD address selector's City model (chihane.jdaddressselector; not served):
 * a city, by its name field.
 */
public class City {
    public String name;
}
