/*
 * Holds the image URLs scraped from one chapter page, in document order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class ChapterImages implements Serializable {
    public ArrayList<String> imageUrls;
}
