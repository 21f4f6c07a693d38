/*
 * Subclass of ResourceSwingIcon16 reached through the public ICON_ACCESSOR: the private factory
 * passes this class's constructor to the inherited a, together with the id, resource name, UI name
 * and symbol, so a builds the instance.
 */
package jvm.ui_svg.resources;

import ln.base_data.IconService;
import ln.base_data.i18n.UIName;
import ln.base_data.other.Symbol;

import org.jetbrains.annotations.NotNull;

public class ChoosableResourceSwingIcon16 extends ResourceSwingIcon16 {
	private static ResourceSwingIcon16 create( int id, String resourceIconName, @NotNull UIName uiName, @NotNull Symbol symbol ) {
		return a( ChoosableResourceSwingIcon16::new, id, resourceIconName, uiName, symbol );
	}

	/**
	 * Private so that instances come only through create; it adds no state beyond the superclass.
	 */
	private ChoosableResourceSwingIcon16( int id, String resourceIconName, @NotNull UIName uiName, @NotNull Symbol icon ) {
		super( id, resourceIconName, uiName, icon );
	}

	/**
	 * Goes through create, which hands ChoosableResourceSwingIcon16::new to a, so the accessor
	 * yields instances of this subclass.
	 */
	public static final IconService.IconAccessor< ResourceSwingIcon16 > ICON_ACCESSOR = ChoosableResourceSwingIcon16::create;
}
