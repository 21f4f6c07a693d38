// Stand-in for the maker's ln.base_data library, which cannot be had: a name shown in the UI.
package ln.base_data.i18n;

public record UIName( String name ) {
}
