package jvm.ui_svg.resources;

import java.awt.Dimension;

/**
 * The base size of a multi-resolution image and the names its variants are loaded by.
 */
public record ImageInformation( Dimension dimension, String name, String file ) {
}
