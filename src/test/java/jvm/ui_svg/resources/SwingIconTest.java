/*
 * Checks the asynchronous icon path from end to end. The loader must call its receiver once, with
 * an image or with null, and only then its advice. An icon from ChoosableResourceSwingIcon16's
 * accessor must first paint nothing, then ask for a repaint once loaded, then draw the image at
 * the given offset. Latches with ten-second timeouts wait for the background work.
 */
package jvm.ui_svg.resources;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.Icon;
import javax.swing.JComponent;

import ln.base_data.i18n.UIName;
import ln.base_data.other.Symbol;

import org.junit.jupiter.api.Test;

class SwingIconTest {
	@Test
	void loaderHandsTheImageToItsReceiverThenAdvises() throws InterruptedException {
		// "none" has no resources, so the receiver gets null, yet the advice must still follow.
		for (String name : new String[] { "half", "none" }) {
			List< Object > events = new ArrayList<>();
			CountDownLatch advised = new CountDownLatch( 1 );
			// events::add acts as the receiver, so the list records the image first and then the
			// advice marker.
			new AsynchronousIconImageLoader( events::add, () -> {
				events.add( "advice" );
				advised.countDown();
			}, name, new Dimension( 16, 16 ) ).execute();
			// The advice counts the latch down, so once await returns both events are in the list
			// and visible to this thread.
			assertTrue( advised.await( 10, TimeUnit.SECONDS ) );
			assertEquals( 2, events.size() );
			assertEquals( name.equals( "half" ), events.get( 0 ) instanceof Image, name );
			assertEquals( "advice", events.get( 1 ) );
		}
	}

	@Test
	void accessorIconRepaintsOnceLoadedThenPaintsTheIcon() throws InterruptedException {
		Icon icon = ChoosableResourceSwingIcon16.ICON_ACCESSOR.get( 1, "half", new UIName( "Half" ), new Symbol( "half" ) );
		assertInstanceOf( ChoosableResourceSwingIcon16.class, icon );
		CountDownLatch repainted = new CountDownLatch( 1 );
		// Overriding repaint turns the component into a signal: only the call is counted, and
		// nothing is painted.
		JComponent label = new JComponent() {
			@Override
			public void repaint() {
				repainted.countDown();
			}
		};
		BufferedImage canvas = new BufferedImage( 20, 20, BufferedImage.TYPE_INT_ARGB );
		Graphics g = canvas.getGraphics();
		icon.paintIcon( label, g, 2, 2 );
		// The first paint has no image yet, so the canvas stays transparent where the icon would
		// be.
		assertEquals( 0, canvas.getRGB( 14, 10 ) );
		assertTrue( repainted.await( 10, TimeUnit.SECONDS ) );
		icon.paintIcon( label, g, 2, 2 );
		// The icon is drawn at offset 2,2, so canvas pixel 14,10 is icon pixel 12,8, in the red
		// part, and canvas pixel 6,10 is icon pixel 4,8, which stays transparent.
		assertEquals( 0xFFFF0000, canvas.getRGB( 14, 10 ) );
		assertEquals( 0, canvas.getRGB( 6, 10 ) );
	}
}
