package search;

import java.util.List;

/**
 * A record that a search dialog lists: the one or two lines it shows and filters on.
 * Kotlin callers read it as the property {@code searchable}.
 */
public interface Searchable {
    List<String> getSearchable();
}
