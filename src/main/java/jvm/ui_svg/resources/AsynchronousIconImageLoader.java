/*
 * In doInBackground, loads the icon named imageName at the given dimension through
 * ImageLoaderHelper.loadImage and returns it as the result; the receiver and advice are only
 * passed on to the superclass.
 */
package jvm.ui_svg.resources;

import java.awt.Dimension;
import java.awt.Image;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AsynchronousIconImageLoader extends d {
	private static final Logger logger = LoggerFactory.getLogger( AsynchronousIconImageLoader.class );
	private final Dimension dimension;
	private final String imageName;

	AsynchronousIconImageLoader(
		AsynchronousImageReceiverInterface imageReceiver, AdviceInterface advice, String imageName,
		Dimension dimension ) {
		super( imageReceiver, advice );
		this.dimension = dimension;
		this.imageName = imageName;
	}

	@Override
	protected Image doInBackground() {
		try {
			return ImageLoaderHelper.create()
			                        .loadImage( imageName, dimension );
		} catch (Exception ex) {
			logger.debug( "the given image {} [width={},height={}] cannot be loaded asynchronously", imageName,
				dimension.width, dimension.height );
			// Any failure, including the MissingResourceException from loadImage, yields null, and
			// only the name and size are logged, not the cause.
			return null;
		}
	}
}
