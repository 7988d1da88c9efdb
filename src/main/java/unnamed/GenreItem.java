/*
 * One genre entry: its url and the name the list shows.
 */
package unnamed;

public class GenreItem {
    public String url;
    public String name;
}
