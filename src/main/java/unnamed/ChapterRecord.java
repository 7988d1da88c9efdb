/*
 * Unmanaged holder for one reading-history entry. DatabaseManager.save hands it to
 * ChapterRecordProxy, which writes these values into a table row and returns a proxy that reads
 * that row.
 */
package unnamed;

/**
 * Reading history: the chapter page last read (pageUrl, the primary key) of a comic (comicUrl) and
 * the page position reached in it. Stored in the "ChapterRecord" table.
 */
public class ChapterRecord extends RealmObjectUtils {
    private String comicUrl;
    private String pageUrl;
    /**
     * Kept in a non-nullable integer column; it is 0 on a new object.
     */
    private int position;

    public String getComicUrl() {
        return comicUrl;
    }

    public void setComicUrl(String comicUrl) {
        this.comicUrl = comicUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
