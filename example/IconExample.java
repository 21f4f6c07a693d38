/*
 * Opens a window that shows the icon named by the first argument once for each pixel size given
 * after it, and then once more as the accessor's Swing icon. The whole window is built inside one
 * event-thread task. A size whose image cannot be found is printed to standard output and skipped,
 * so the window still opens.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.util.MissingResourceException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import jvm.ui_svg.resources.ChoosableResourceSwingIcon16;
import jvm.ui_svg.resources.ImageLoaderHelper;

import ln.base_data.i18n.UIName;
import ln.base_data.other.Symbol;

/**
 * Shows the icon NAME at each SIZE given, and the 16px Swing icon: IconExample NAME SIZE...
 */
public class IconExample {
	public static void main( String[] args ) {
		SwingUtilities.invokeLater( () -> {
			JFrame frame = new JFrame( args[0] );
			frame.setLayout( new FlowLayout() );
			for (int i = 1; i < args.length; i++) {
				// A size that is not a number throws NumberFormatException out of the task, so the
				// window is never shown.
				int size = Integer.parseInt( args[i] );
				try {
					Image image = ImageLoaderHelper.create().loadImage( args[0], new Dimension( size, size ) );
					ImageIcon icon = new ImageIcon( image );
					System.out.println( args[0] + " at " + size + ": " + icon.getIconWidth() + "x" + icon.getIconHeight() );
					frame.add( new JLabel( size + "px", icon, JLabel.LEFT ) );
				} catch (MissingResourceException e) {
					System.out.println( e.getMessage() );
				}
			}
			// This label comes after all the sized labels and uses id 0. The one name serves as
			// the resource name, the UI name and the symbol.
			frame.add( new JLabel( "icon", ChoosableResourceSwingIcon16.ICON_ACCESSOR.get( 0, args[0], new UIName( args[0] ),
				new Symbol( args[0] ) ), JLabel.LEFT ) );
			frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
			frame.pack();
			frame.setVisible( true );
		} );
	}
}
