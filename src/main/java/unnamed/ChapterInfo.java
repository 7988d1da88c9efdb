/*
 * Record of one downloaded chapter, read and written through DownloadComicInterface accessors
 * whose names differ from the fields. ImageUrl maps to comicUrl, ChapUrl to chapterUrl, Position
 * to chapterNumber and ArrImage to downloadedFiles.
 */
package unnamed;

public class ChapterInfo extends RealmObjectUtils implements DownloadComicInterface {
    public String chapterUrl;
    public String comicUrl;
    public String title;
    public int chapterNumber;
    /**
     * Starts null; setArrImage replaces the whole string, so appending means reading getArrImage
     * first.
     */
    public String downloadedFiles;

    @Override
    public String getChapUrl() {
        return chapterUrl;
    }

    @Override
    public void setPosition(int pos) {
        this.chapterNumber = pos;
    }

    @Override
    public void setChapUrl(String url) {
        this.chapterUrl = url;
    }

    @Override
    public String getImageUrl() {
        return comicUrl;
    }

    @Override
    public void setImageUrl(String url) {
        this.comicUrl = url;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getArrImage() {
        return downloadedFiles;
    }

    @Override
    public void setArrImage(String arrImage) {
        downloadedFiles = arrImage;
    }

    @Override
    public int getPosition() {
        return chapterNumber;
    }
}
