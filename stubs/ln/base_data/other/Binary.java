// Stand-in for the maker's ln.base_data library, which cannot be had: a block of bytes, NIL when absent.
package ln.base_data.other;

public final class Binary {
	public static final Binary NIL = new Binary( new byte[0] );
	private final byte[] bytes;

	public Binary( byte[] bytes ) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public boolean isNIL() {
		return this == NIL;
	}
}
