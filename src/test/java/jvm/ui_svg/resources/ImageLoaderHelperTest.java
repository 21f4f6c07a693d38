/*
 * Checks ImageLoaderHelper against test resources: SVG rendering and caching, the PNG fallbacks,
 * path building, multi-resolution images and the asynchronous placeholder. Each pixel is read as
 * an ARGB int through convertToBufferedImage with 64x64. The tests expect "half" to be opaque red
 * toward the right and transparent toward the left.
 */
package jvm.ui_svg.resources;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Image;
import java.io.IOException;
import java.util.HashMap;
import java.util.MissingResourceException;

import jvm.ui_svg.AWTImageLoader;

import org.junit.jupiter.api.Test;

class ImageLoaderHelperTest {
	/**
	 * JUnit by default makes a new instance for each test method, so each test gets its own
	 * helper.
	 */
	private final ImageLoaderHelper helper = ImageLoaderHelper.create();

	static int pixel( Image image, int x, int y ) {
		// The value is an ARGB int, so 0 means fully transparent and 0xFFFF0000 means opaque red.
		return ImageLoaderHelper.convertToBufferedImage( image, 64, 64 ).getRGB( x, y );
	}

	@Test
	void svgIsReadOnceAndRenderedToFillEachSize() throws IOException {
		Image image = helper.loadImage( "half", new Dimension( 32, 32 ) );
		assertEquals( 32, image.getWidth( null ) );
		assertEquals( 0xFFFF0000, pixel( image, 28, 16 ) );
		assertEquals( 0, pixel( image, 4, 16 ) );
		// Loading "half" must have left its SVG bytes in the shared AWTImageLoader cache under the
		// bare name.
		assertFalse( AWTImageLoader.getInstance().getImageReferenceCache().getReference( "half" ).isNIL() );
		// A second size for the same name must come out at the new width, here 16.
		assertEquals( 16, helper.loadSVGImage( "half", new Dimension( 16, 16 ) ).getWidth( null ) );
	}

	@Test
	void pngFallBacksInOrder() {
		// the SVG of "prerendered" does not parse, so its PNG of the asked width is taken
		assertEquals( 0xFF00FF00, pixel( helper.loadImage( "prerendered", new Dimension( 24, 24 ) ), 23, 23 ) );
		// "small" and "legacy" must resolve through later fallbacks to their blue and yellow PNGs.
		// A colour at 31,31 shows the result fills the whole 32 pixels asked for.
		assertEquals( 0xFF0000FF, pixel( helper.loadImage( "small", new Dimension( 32, 32 ) ), 31, 31 ) );
		assertEquals( 0xFFFFFF00, pixel( helper.loadImage( "legacy", new Dimension( 32, 32 ) ), 31, 31 ) );
		// A name that has no image of any kind surfaces as MissingResourceException, which
		// IconExample catches.
		assertThrows( MissingResourceException.class, () -> helper.loadImage( "none", new Dimension( 16, 16 ) ) );
	}

	@Test
	void pathsAndResources() throws IOException {
		assertEquals( "/resources/icons3/plain24/save.png", ImageLoaderHelper.getPngPath( "save", 24 ) );
		// "save.gif" shows that getSvgPath keeps a name that already has an extension unchanged.
		assertEquals( "/resources/icons3/svg/save.gif", ImageLoaderHelper.getSvgPath( "save.gif" ) );
		assertEquals( "/resources/icons2/plain16/save.png", ImageLoaderHelper.getLegacyPath( "save", 16 ) );
		assertTrue( new String( helper.loadResource( ImageLoaderHelper.getSvgPath( "half" ) ) ).startsWith( "<svg" ) );
		// ResourceLoader reports a missing resource as IOException, unlike loadImage, which throws
		// MissingResourceException.
		assertThrows( IOException.class, () -> new ResourceLoader().loadResource( "/resources/none.png" ) );
	}

	@Test
	void multiResolutionImageLoadsALackingSize() {
		HashMap< Float, Dimension > scales = new HashMap<>();
		scales.put( 1f, new Dimension( 16, 16 ) );
		scales.put( 2f, new Dimension( 32, 32 ) );
		ScaledMultiResolutionImage image = helper.loadImageVariance( "half", scales );
		assertEquals( 2, image.getResolutionVariants().size() );
		assertEquals( 32, image.getResolutionVariant( 32, 32 ).getWidth( null ) );
		// 48x48 is not among the two sizes given, so asking for it loads and keeps a third
		// variant, and the count becomes 3.
		assertEquals( 48, image.getResolutionVariant( 48, 48 ).getWidth( null ) );
		assertEquals( 3, image.getResolutionVariants().size() );
	}

	@Test
	void triggerFillsThePlaceholder() {
		Image temp = ImageLoaderHelper.createGeneric();
		assertEquals( 0xFFFFFFFF, pixel( temp, 15, 15 ) );
		HashMap< Float, Dimension > scales = new HashMap<>();
		scales.put( 1.5f, new Dimension( 24, 24 ) );
		ScaledMultiResolutionImage image = helper.loadImageVarianceAsynchronous( temp, "half", scales );
		// Before the trigger, the image holds only the placeholder.
		assertSame( temp, image.getResolutionVariants().get( 0 ) );
		// The assertions right after expect that, by the time the trigger returns, it has added
		// the 24x24 variant for scale 1.5 next to the placeholder.
		helper.triggerLoadImageVarianceAsynchronous( image, scales );
		assertEquals( 2, image.getResolutionVariants().size() );
		// Red at 20,12 is in the right-hand part of the 24-pixel render of "half".
		assertEquals( 0xFFFF0000, pixel( image.getResolutionVariant( 24, 24 ), 20, 12 ) );
	}
}
