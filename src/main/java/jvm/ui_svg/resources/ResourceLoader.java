/*
 * Reads a resource fully into a byte array, copying it in 1024-byte chunks. openResourceStream
 * resolves the name against ResourceXFactory's class. Only if opening that URL fails does it open
 * file: URLs directly or read jar: URLs through a JarFile kept in a field across calls until
 * destroy closes it.
 */
package jvm.ui_svg.resources;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import ln.base_io_old.util.filehandling.FileSupport;
import ln.base_util.EncodingUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceLoader {
	private static final Logger logger = LoggerFactory.getLogger( ResourceLoader.class );
	private JarFile jarFile = null;

	public byte[] loadResource( String resource ) throws IOException {
		InputStream in = null;
		ByteArrayOutputStream out = null;

		try {
			in = new BufferedInputStream( openResourceStream( resource ) );

			out = new ByteArrayOutputStream();

			int bufferLen;
			byte[] resourceBuffer = new byte[1024];
			while ((bufferLen = in.read( resourceBuffer )) != -1) out.write( resourceBuffer, 0, bufferLen );

			return out.toByteArray();
		} finally {
			FileSupport.close( in );
			FileSupport.close( out );
		}
	}

	public void destroy() {
		if (jarFile != null) {
			try {
				// Close jar File
				jarFile.close();
				// The field is cleared only after a successful close; if close throws, it keeps
				// the old JarFile.
				jarFile = null;
			} catch (IOException error) {
				logger.error( "Could not close file: " + jarFile.getName(), error );
			}
		}
	}

	private InputStream openResourceStream( String resource ) throws IOException {
		// Names starting with a slash, as ImageLoaderHelper builds them, are looked up from the
		// classpath root; others are resolved relative to ResourceXFactory's package.
		URL url = ResourceXFactory.class.getResource( resource );

		if (url == null)
			throw new IOException( "Can not find " + resource + ", class = " + ResourceXFactory.class.getName() );

		try {
			return url.openStream();
		} catch (IOException ioe) {
			ioe.printStackTrace( System.out );
			if (url.getProtocol().equals( "file" ))
				return new FileInputStream( EncodingUtil.fromURLEncodedUTF8( url.getFile() ) );
			else if (url.getProtocol().equals( "jar" )) {
				String fullname = url.getFile();
				int l = fullname.lastIndexOf( '!' );
				// For a file part of file:/a/icons.jar!/res/x.png, l points at '!', fileName
				// becomes /a/icons.jar after URL-decoding, and entryName becomes res/x.png, since
				// l + 2 skips the '!/'.
				String fileName = EncodingUtil.fromURLEncodedUTF8( fullname.substring( "file:".length(), l ) );
				String entryName = fullname.substring( l + 2 );
				try {
					// Only one JarFile is held: a resource from another jar closes the cached one
					// and opens the new one.
					if (jarFile == null) jarFile = new JarFile( fileName );
					else if (!jarFile.getName().equals( fileName )) {
						jarFile.close();
						jarFile = new JarFile( fileName );
					}

					ZipEntry en = jarFile.getEntry( entryName );
					if (en == null) throw new IOException( "Cannot find ZipEntry: " + entryName );

					return jarFile.getInputStream( en );
				} catch (IOException e) {
					logger.error(
						"class = " + ResourceXFactory.class.getName()
						+ ", resource = " + resource
						+ ", File: " + fullname
						+ ", fileName = " + fileName
						+ ", entryName = " + entryName, e );
					logger.error( "exists file: {}", new File( fileName ).exists() );
					throw e;
				}
			} else
				throw new IOException( "Unknown protocol: " + url.getProtocol() );
		}
	}
}
