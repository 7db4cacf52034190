package chihane.jdaddressselector.model;

/**
 * Stand-in for the JD address selector's Street model (chihane.jdaddressselector; not served):
 * a street or town, by its name field.
 */
public class Street {
    public String name;
}
