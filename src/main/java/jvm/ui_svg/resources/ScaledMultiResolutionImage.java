/*
 * Serves AWT resolution variants of one image from a map keyed by pixel size. Any size the map
 * lacks is loaded through ImageLoaderHelper and kept, so the map only grows. The map is the
 * caller's own object, not a copy, so changes the caller makes to it show here.
 */
package jvm.ui_svg.resources;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.AbstractMultiResolutionImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScaledMultiResolutionImage extends AbstractMultiResolutionImage {
	private final ImageInformation imageInformation;
	private final HashMap< Dimension, Image > variants;

	public ScaledMultiResolutionImage( ImageInformation imageInformation, HashMap< Dimension, Image > variants ) {
		this.imageInformation = imageInformation;
		this.variants = variants;
	}

	/**
	 * A size that is not held yet is loaded with ImageLoaderHelper.loadImage and kept.
	 */
	@Override
	public synchronized Image getResolutionVariant( double destImageWidth, double destImageHeight ) {
		// Sizes are truncated to whole pixels, so 23.7 x 23.7 looks up 23x23. The method is
		// synchronized so two requests for the same missing size cannot both load it or corrupt
		// the HashMap. If the load throws, for example MissingResourceException, nothing is stored
		// and the exception propagates.
		return variants.computeIfAbsent( new Dimension( (int) destImageWidth, (int) destImageHeight ),
			dim -> ImageLoaderHelper.create().loadImage( imageInformation.file(), dim ) );
	}

	@Override
	public synchronized List< Image > getResolutionVariants() {
		// A copy made under the lock, so the caller gets a snapshot.
		return new ArrayList<>( variants.values() );
	}

	@Override
	protected Image getBaseImage() {
		Dimension base = imageInformation.dimension();
		// The base image is just the variant at the information's dimension, loaded on first use
		// like any other size.
		return getResolutionVariant( base.width, base.height );
	}
}
