/*
 * Declares the callback that runs after an asynchronous image load.
 */
package jvm.ui_svg.resources;

public interface AdviceInterface {
	/**
	 * Called once the receiver has its image.
	 */
	void advise();
}
