// Stand-in for the maker's ln.base_data library, which cannot be had: only the accessor this library uses.
package ln.base_data;

import ln.base_data.i18n.UIName;
import ln.base_data.other.Symbol;

public interface IconService {
	interface IconAccessor< T > {
		T get( int id, String resourceIconName, UIName uiName, Symbol symbol );
	}
}
