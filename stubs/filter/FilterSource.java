// Stand-in for the shrunk type named by RuleTrie.insert(FilterSource), an overload that only throws and that
// nothing calls: an empty type so the file compiles.
package filter;

public final class FilterSource {
}
