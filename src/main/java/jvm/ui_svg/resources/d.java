/*
 * Passes an image loaded in the background to the event thread. Subclasses supply doInBackground.
 * done, which SwingWorker runs on the event thread, hands the result to the receiver and then runs
 * the advice.
 */
package jvm.ui_svg.resources;

import java.awt.Image;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

/**
 * Hands the image loaded in the background to its receiver on the event thread, then calls its advice.
 */
public abstract class d extends SwingWorker< Image, Void > {
	private final AsynchronousImageReceiverInterface imageReceiver;
	private final AdviceInterface advice;

	d( AsynchronousImageReceiverInterface imageReceiver, AdviceInterface advice ) {
		this.imageReceiver = imageReceiver;
		this.advice = advice;
	}

	@Override
	protected void done() {
		Image image;
		try {
			image = get();
		} catch (InterruptedException | ExecutionException e) {
			// An exception from the background work, or an interruption, reaches the receiver as
			// null, and the callbacks still run.
			image = null;
		}
		imageReceiver.receiveImage( image );
		// The advice runs after the receiver, so an advice such as a repaint already finds the
		// image in place.
		advice.advise();
	}
}
