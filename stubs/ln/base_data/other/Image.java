// Stand-in for the maker's ln.base_data library, which cannot be had: image data and the size to show it at.
package ln.base_data.other;

public record Image( Binary binary, int width, int height ) {
	public static Image valueOf( Binary binary, int width, int height ) {
		return new Image( binary, width, height );
	}
}
