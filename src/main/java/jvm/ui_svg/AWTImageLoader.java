/*
 * Turns SVG resources into AWT images. getSVGBinary reads an icon's SVG bytes from the path that
 * ImageLoaderHelper builds. getImageSynchronous renders such bytes with JSVG at the size carried
 * by the Image. One shared instance holds a cache of SVG bytes keyed by file name, for every
 * caller of getInstance.
 */
package jvm.ui_svg;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.github.weisj.jsvg.SVGDocument;
import com.github.weisj.jsvg.parser.LoaderContext;
import com.github.weisj.jsvg.parser.SVGLoader;
import com.github.weisj.jsvg.view.ViewBox;

import jvm.ui_svg.resources.ImageLoaderHelper;

import ln.base_data.other.Binary;
import ln.base_data.other.Image;

public class AWTImageLoader {
	/**
	 * Created eagerly when the class loads, so getInstance always returns this one object and all
	 * callers share one cache.
	 */
	private static final AWTImageLoader instance = new AWTImageLoader();
	private final ImageReferenceCache imageReferenceCache = new ImageReferenceCache();

	public static AWTImageLoader getInstance() {
		return instance;
	}

	public ImageReferenceCache getImageReferenceCache() {
		return imageReferenceCache;
	}

	public static Binary getSVGBinary( String file ) {
		try {
			return new Binary( ImageLoaderHelper.create().loadResource( ImageLoaderHelper.getSvgPath( file ) ) );
		} catch (IOException e) {
			// Any IOException from loading yields Binary.NIL instead of an exception, so callers
			// test isNIL.
			return Binary.NIL;
		}
	}

	/**
	 * Renders the SVG bytes scaled to fill an image of the given width x height; null when they do not parse.
	 */
	public java.awt.Image getImageSynchronous( Image image ) {
		SVGDocument document = new SVGLoader().load( new ByteArrayInputStream( image.binary().getBytes() ), null,
			LoaderContext.createDefault() );
		if (document == null) return null;
		// ARGB, so any area the SVG does not cover stays transparent. A width or height of zero or
		// less makes BufferedImage throw IllegalArgumentException.
		BufferedImage result = new BufferedImage( image.width(), image.height(), BufferedImage.TYPE_INT_ARGB );
		Graphics2D g2d = result.createGraphics();
		document.render( null, g2d, new ViewBox( image.width(), image.height() ) );
		// Frees the graphics context once drawing has finished; the result image is already
		// complete.
		g2d.dispose();
		return result;
	}

	/**
	 * Keeps the SVG binary of each file name; the rendered images are not kept.
	 */
	public static class ImageReferenceCache {
		/**
		 * ConcurrentHashMap lets worker threads and the event thread share the cache. It rejects
		 * null keys and null values.
		 */
		private final Map< String, Binary > references = new ConcurrentHashMap<>();

		public Binary getReference( String file ) {
			// An unknown file gives NIL, never null.
			return references.getOrDefault( file, Binary.NIL );
		}

		public void addReferenceEntry( String file, Binary binary, java.awt.Image image ) {
			// A second entry for the same file replaces the earlier binary.
			references.put( file, binary );
		}
	}
}
