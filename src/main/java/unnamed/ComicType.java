/*
 * Plain holder with public fields; total is kept as text, not as a number.
 */
package unnamed;

/**
 * One comic type: name and total are what AdapterTypeComic shows.
 */
public class ComicType {
    public String name;
    public String total;
}
