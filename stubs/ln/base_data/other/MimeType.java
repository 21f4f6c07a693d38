// Stand-in for the maker's ln.base_data library, which cannot be had: the mime types this library names.
package ln.base_data.other;

public enum MimeType {
	PNG( ".png" ), SVG( ".svg" );

	private final String fileExtension;

	MimeType( String fileExtension ) {
		this.fileExtension = fileExtension;
	}

	public String getFileExtension() {
		return fileExtension;
	}
}
