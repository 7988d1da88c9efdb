/*
 * Plain data object for one comic: name, cover url, link, six detail lines, a full description and
 * two flags, carried through listings, detail screens and storage. It implements
 * ItemComicAccessor, so the same getters and setters serve both this unmanaged object and the copy
 * that DatabaseManager.save returns, which reads and writes a row instead of these fields.
 */
package unnamed;

/**
 * A comic as a listing or detail page shows it; stored in the "ItemComic" table keyed by imageUrl
 * (bookmarks and downloads are flags on it). des1..des6 and desFull hold the page's detail lines
 * and description, as each screen fills them.
 */
public class ComicBook extends RealmObjectUtils implements ItemComicAccessor {
    private String name;
    private String imageUrl;
    private String des1;
    private String des2;
    private String des3;
    private String des4;
    private String des5;
    private String des6;
    private String desFull;
    /**
     * Can be a site-relative path; the top-list adapter check in BrowseTest expects
     * AppConstants.mangaFreeUrl to be put in front of it when the cover is tapped.
     */
    private String href;
    /**
     * bookmark and download are both false on a new object.
     */
    private boolean bookmark;
    private String rootUrl;
    private boolean download;

    /**
     * The accessors here only read and write fields; nothing is checked or trimmed, so null stays
     * null.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String value) {
        this.name = value;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void setImageUrl(String value) {
        this.imageUrl = value;
    }

    @Override
    public String getDes1() {
        return des1;
    }

    @Override
    public void setDes1(String value) {
        this.des1 = value;
    }

    @Override
    public String getDes2() {
        return des2;
    }

    @Override
    public void setDes2(String value) {
        this.des2 = value;
    }

    @Override
    public String getDes3() {
        return des3;
    }

    @Override
    public void setDes3(String value) {
        this.des3 = value;
    }

    @Override
    public String getDes4() {
        return des4;
    }

    @Override
    public void setDes4(String value) {
        this.des4 = value;
    }

    @Override
    public String getDes5() {
        return des5;
    }

    @Override
    public void setDes5(String value) {
        this.des5 = value;
    }

    @Override
    public String getDes6() {
        return des6;
    }

    @Override
    public void setDes6(String value) {
        this.des6 = value;
    }

    @Override
    public String getDesFull() {
        return desFull;
    }

    @Override
    public void setDesFull(String value) {
        this.desFull = value;
    }

    @Override
    public String getHref() {
        return href;
    }

    @Override
    public void setHref(String value) {
        this.href = value;
    }

    @Override
    public boolean isBookmark() {
        return bookmark;
    }

    @Override
    public void setBookmark(boolean value) {
        this.bookmark = value;
    }

    @Override
    public String getRootUrl() {
        return rootUrl;
    }

    @Override
    public void setRootUrl(String value) {
        this.rootUrl = value;
    }

    @Override
    public boolean isDownload() {
        return download;
    }

    @Override
    public void setDownload(boolean value) {
        this.download = value;
    }
}
