// Stand-in for the maker's ln.base_util library, which cannot be had: URL decoding.
package ln.base_util;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class EncodingUtil {
	private EncodingUtil() {
	}

	public static String fromURLEncodedUTF8( String encoded ) {
		return URLDecoder.decode( encoded, StandardCharsets.UTF_8 );
	}
}
