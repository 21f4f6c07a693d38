// Stand-in for the maker's ln.base_data library, which cannot be had: a named symbol.
package ln.base_data.other;

public record Symbol( String name ) {
}
