/*
 * One chapter row's page URL and displayed title.
 */
package unnamed;

public class ChapterItem {
    public String url;
    public String title;
}
