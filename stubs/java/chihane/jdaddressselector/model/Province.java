package chihane.jdaddressselector.model;

/**
 * Stand-in for the JD address selector's Province model (chihane.jdaddressselector; not served):
 * a province, by its name field.
 */
public class Province {
    public String name;
}
