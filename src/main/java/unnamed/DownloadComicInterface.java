/*
 * Declares getter and setter pairs for a chapter record's chapUrl, imageUrl, title, arrImage and
 * integer position, which the row-backed proxy implements.
 */
package unnamed;

public interface DownloadComicInterface {

    String getChapUrl();

    void setPosition(int position);

    void setChapUrl(String chapUrl);

    String getImageUrl();

    void setImageUrl(String imageUrl);

    String getTitle();

    void setTitle(String title);

    String getArrImage();

    void setArrImage(String arrImage);

    int getPosition();
}
