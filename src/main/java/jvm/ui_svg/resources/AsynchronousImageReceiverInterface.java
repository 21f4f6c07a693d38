/*
 * Declares where an asynchronous loader delivers the image it produced.
 */
package jvm.ui_svg.resources;

import java.awt.Image;

public interface AsynchronousImageReceiverInterface {
	/**
	 * @param image the loaded image, null when it could not be loaded
	 */
	void receiveImage( Image image );
}
