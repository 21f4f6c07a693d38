/*
 * Turns an icon name and pixel size into an AWT image. loadImage tries four sources in order: an
 * SVG rendered through AWTImageLoader and its reference cache, a PNG under icons3 for the width,
 * the 16-pixel icons3 PNG scaled, and a PNG under icons2. If all four fail it throws
 * MissingResourceException. The variance methods build a ScaledMultiResolutionImage from a
 * scale-to-size map, and the static path helpers name the resources whose bytes a fresh
 * ResourceLoader reads.
 */
package jvm.ui_svg.resources;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;

import javax.imageio.ImageIO;

import jvm.ui_svg.AWTImageLoader;

import ln.base_data.other.Binary;
import ln.base_data.other.MimeType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageLoaderHelper {
	private static final Logger logger = LoggerFactory.getLogger( ImageLoaderHelper.class );
	public static final int LEGACY_ICON_SIZE = 16;

	public static ImageLoaderHelper create() {
		return new ImageLoaderHelper();
	}

	/**
	 * Instances hold no state; create is the only way to get one.
	 */
	private ImageLoaderHelper() {

	}

	public ScaledMultiResolutionImage loadImageVariance( String file, HashMap< Float, Dimension > map )
		throws MissingResourceException {
		HashMap< Dimension, Image > result = new HashMap<>();
		for (Map.Entry< Float, Dimension > entry : map.entrySet ()) {
			Dimension dim = entry.getValue ();
			// Results are keyed by size, so two scales mapped to equal dimensions keep one image,
			// and any load failure throws out of the whole method.
			result.put ( dim, loadImage ( file, dim ) );
		}
		Dimension dimension;
		if (result.values ().size () > 0) {
			// The base size is the first value in the HashMap's iteration order, not necessarily
			// the smallest: with {1.0f→16x16, 2.0f→32x32} it may be either. An empty map gives
			// 0x0.
			dimension = (Dimension) map.values ().toArray ()[0];
		} else {
			dimension = new Dimension ( 0, 0 );
		}
		return new ScaledMultiResolutionImage ( new ImageInformation ( dimension, file, file ), result );
	}

	public ScaledMultiResolutionImage loadImageVarianceAsynchronous( Image temp, String file, HashMap< Float, Dimension > map )
		throws MissingResourceException {
		HashMap< Dimension, Image > result = new HashMap<>();
		for (Map.Entry< Float, Dimension > entry : map.entrySet ()) {
			// Every entry stores the same temporary image under that image's own size, so the map
			// ends with one entry however many scales are asked for, while the base size still
			// comes from map.
			result.put ( new Dimension ( temp.getWidth ( null ), temp.getHeight ( null ) ), temp );
		}
		Dimension dimension;
		if (result.values ().size () > 0) {
			dimension = (Dimension) map.values ().toArray ()[0];
		} else {
			dimension = new Dimension ( 0, 0 );
		}
		return new ScaledMultiResolutionImage ( new ImageInformation ( dimension, file, file ), result );
	}

	public ScaledMultiResolutionImage triggerLoadImageVarianceAsynchronous( ScaledMultiResolutionImage asyncImage,
	                                                                        HashMap< Float, Dimension > map ) {
		for (Map.Entry< Float, Dimension > entry : map.entrySet ()) {
			// Each requested size is asked of the image and the returned variant discarded; the
			// same object comes back.
			asyncImage.getResolutionVariant ( entry.getValue ().getWidth (), entry.getValue ().getHeight () );
		}
		return asyncImage;
	}

	public Image loadImage( String file, Dimension dim )
		throws MissingResourceException {
		//trying to load SVG
		try {
			Image image = loadSVGImage ( file, dim );
			if (image != null) return image;
			logger.debug( "could not load image [{}] with size [{}|{}] as SVG", file, dim.width, dim.height );
		} catch (Exception ignored) {
			logger.debug( "could not load image [{}] with size [{}|{}] as SVG", file, dim.width, dim.height );
		}

		// otherwise try to load the prerendered PNG
		try {
			return loadPreRenderedImage ( file, dim );
		} catch (Exception ignored) {
			logger.debug( "could not load image with prerendered source [{}] with size [{}|{}] as PNG", file,
				dim.width, dim.height );
		}

		// fall back to the prerendered PNG in legacy size, scaled to the desired size
		try {
			// A width-24 request with only a 16-pixel PNG reads plain16 and scales it to 24x24.
			// Only IOException is caught here, so any other exception leaves loadImage.
			return loadPreRenderedImage ( file, new Dimension( LEGACY_ICON_SIZE, LEGACY_ICON_SIZE ) ).getScaledInstance (
				(int) dim.getWidth (), (int) dim.getHeight (), Image.SCALE_SMOOTH );
		} catch (IOException ignored) {
			logger.debug( "could not load image with prerendered source [{}] with size [{}|{}] as PNG", file, dim.width,
				dim.height );
		}
		try {
			// The icons2 lookup is the last resort; its failure becomes a MissingResourceException
			// carrying the file name as key.
			return loadLegacyImage ( file, dim );
		} catch (Exception e) {
			String message = String.format ("could not load image with legacy path [%s] with size [%d|%d]", file, dim.width,
				dim.height);
			logger.debug( message );
			throw new MissingResourceException( message, Image.class.toString (), file );
		}
	}

	private Image createPlaceholder( Dimension dim ) {
		BufferedImage img = new BufferedImage( dim.width, dim.height, BufferedImage.TYPE_INT_ARGB );
		Graphics2D g2d = img.createGraphics();
		g2d.setPaint( colorFor( dim.height ) );
		g2d.fillRect( 0, 0, img.getWidth(), img.getHeight() );
		return img;
	}

	private static Color hueColor( int no, int max, float saturation ) {
		if (no < 0) no = 0;
		if (no > max) no = max;
		// Saturation is clamped to 1..360 before use, so the 0.875 passed by colorFor becomes 1.
		if (saturation < 1) saturation = 1;
		if (saturation > 360) saturation = 360;
		// The hue fraction is saturation / max * no: for colorFor(16) that is 1 / 100 * 16 = 0.16,
		// and any size of 100 or more reaches 1.0.
		float hue = saturation / max;
		hue = hue * no;
		return Color.getHSBColor( hue, 1.0f, 1.0f );
	}

	private static Color colorFor( int size ) {
		return hueColor( size, 100, 0.875f );
	}

	/**
	 * load a SVG file and render the desired size for the SVG vector image.
	 *
	 * @param file file name of the SVG file
	 * @param dim  size of the renderer image
	 * @return raster image
	 * @throws IOException when the SVG file can not be found
	 */
	public Image loadSVGImage( String file, Dimension dim )
		throws IOException {
		// The reference cache is looked up by file name; on a miss the SVG binary is fetched from
		// AWTImageLoader, and if it is still NIL the call fails.
		Binary svg = AWTImageLoader.getInstance().getImageReferenceCache().getReference( file );
		if(svg.isNIL ()){
			svg = AWTImageLoader.getSVGBinary( file );
		}

		if (svg.isNIL()) {
			throw new IOException( file
				+ " is not a svg image, have you checked if the XML tag contains the attribute standalone=\"no\"" );
		}
		Image temp = AWTImageLoader.getInstance()
		                           .getImageSynchronous( ln.base_data.other.Image.valueOf( svg, (int) dim.getWidth(),
			                           (int) dim.getHeight() ) );
		// The cache entry is written after every render, pairing the binary with the image
		// rendered at this call's size.
		AWTImageLoader.getInstance().getImageReferenceCache().addReferenceEntry ( file, svg,temp );
		return temp;
	}

	public Image loadPreRenderedImage( String file, Dimension dim )
		throws IOException {
		// Only the width picks the folder, so a 32x24 request reads plain32.
		String filePath = ImageLoaderHelper.getPngPath ( file, (int) dim.getWidth() );
		byte[] ba = loadResource( filePath );
		return ImageIO.read( new ByteArrayInputStream( ba ) );
	}

	public Image loadLegacyImage( String file, Dimension dim )
		throws IOException {
		String filePath = ImageLoaderHelper.getLegacyPath ( file, (int) dim.getWidth() );
		byte[] ba = loadResource( filePath );
		return ImageIO.read( new ByteArrayInputStream( ba ) );
	}

	public byte[] loadResource( String fileResource ) throws IOException {
		return new ResourceLoader().loadResource( fileResource );
	}

	public static String getPngPath( String file, int iconSize ) {
		// Names already holding a dot keep their extension; getPngPath("save", 24) gives
		// /resources/icons3/plain24/save followed by the PNG extension.
		String ext = file.contains ( "." ) ? "" : MimeType.PNG.getFileExtension ();
		return "/resources/icons3/plain" + iconSize + "/" + file + ext;
	}

	public static String getSvgPath( String file ) {
		String ext = file.contains ( "." ) ? "" : MimeType.SVG.getFileExtension ();
		return "/resources/icons3/svg/" + file + ext;
	}

	public static String getLegacyPath( String file, int iconSize ) {
		String ext = file.contains ( "." ) ? "" : MimeType.PNG.getFileExtension ();
		return "/resources/icons2/plain" + iconSize + "/" + file + ext;
	}

	/**
	 * generic icons is basically an image with white background, size: 16x16. This image does not contain any useable information.
	 */
	public static BufferedImage createGeneric() {
		BufferedImage img = new BufferedImage( ImageLoaderHelper.LEGACY_ICON_SIZE, ImageLoaderHelper.LEGACY_ICON_SIZE,
			BufferedImage.TYPE_INT_RGB );
		Graphics2D gd2d = img.createGraphics();
		gd2d.setColor( Color.WHITE );
		gd2d.fillRect( 0, 0, img.getWidth(), img.getHeight() );
		gd2d.dispose();
		return img;
	}

	public static BufferedImage convertToBufferedImage( Image image, int width, int height ) {
		BufferedImage bufimg = new BufferedImage( width, height, BufferedImage.TYPE_INT_ARGB );
		Graphics2D gfx2d = bufimg.createGraphics();
		// The image is drawn unscaled at the origin, so pixels beyond width or height are cut off
		// and any uncovered area stays transparent.
		gfx2d.drawImage( image, 0, 0, null );
		gfx2d.dispose();
		return bufimg;
	}
}
