/*
 * Paints a fixed-size Swing icon whose image arrives later. The first paint with no image starts
 * an AsynchronousIconImageLoader for the resource name at the icon's size. The loader passes the
 * component's repaint as its advice, so the next paint draws the image that receiveImage stored.
 */
package jvm.ui_svg.resources;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;

import ln.base_data.IconService;
import ln.base_data.i18n.UIName;
import ln.base_data.other.Symbol;

import org.jetbrains.annotations.NotNull;

/**
 * A 16px icon that loads its image in the background when it is first painted, and paints nothing until then.
 */
public class ResourceSwingIcon16 implements Icon, AsynchronousImageReceiverInterface {
	private final String resourceIconName;
	/**
	 * Set during painting and never cleared. If the load delivers null, the icon stays blank and
	 * does not try again.
	 */
	private boolean loading = false;
	private Image image = null;

	protected ResourceSwingIcon16( int id, String resourceIconName, @NotNull UIName uiName, @NotNull Symbol symbol ) {
		this.resourceIconName = resourceIconName;
	}

	static < T > T a( IconService.IconAccessor< T > accessor, int id, String resourceIconName, @NotNull UIName uiName,
	                  @NotNull Symbol symbol ) {
		return accessor.get( id, resourceIconName, uiName, symbol );
	}

	@Override
	public void receiveImage( Image image ) {
		this.image = image;
	}

	@Override
	public void paintIcon( Component c, Graphics g, int x, int y ) {
		if (image != null) g.drawImage( image, x, y, c );
		else if (!loading) {
			loading = true;
			// Once the image has been received, the repaint advice makes the component paint
			// again, and that paint takes the drawImage branch.
			new AsynchronousIconImageLoader( this, c::repaint, resourceIconName,
				new Dimension( getIconWidth(), getIconHeight() ) ).execute();
		}
	}

	@Override
	public int getIconWidth() {
		return ImageLoaderHelper.LEGACY_ICON_SIZE;
	}

	@Override
	public int getIconHeight() {
		return ImageLoaderHelper.LEGACY_ICON_SIZE;
	}
}
