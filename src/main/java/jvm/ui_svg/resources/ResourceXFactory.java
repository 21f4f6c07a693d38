package jvm.ui_svg.resources;

/**
 * The anchor of ResourceLoader's classpath look-ups.
 */
public class ResourceXFactory {
}
