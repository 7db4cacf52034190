package chihane.jdaddressselector.model;

/**
 * Stand-in for the JD address selector's County model (chihane.jdaddressselector; not served):
 * a county or district, by its name field.
 */
public class County {
    public String name;
}
