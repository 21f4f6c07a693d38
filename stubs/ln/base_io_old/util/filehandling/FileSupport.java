// Stand-in for the maker's ln.base_io_old library, which cannot be had: closing streams quietly.
package ln.base_io_old.util.filehandling;

import java.io.Closeable;
import java.io.IOException;

public final class FileSupport {
	private FileSupport() {
	}

	public static void close( Closeable closeable ) {
		if (closeable == null) return;
		try {
			closeable.close();
		} catch (IOException ignored) {
			// closing quietly is the point
		}
	}
}
