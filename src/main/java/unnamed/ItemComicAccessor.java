/*
 * Declares a getter and setter pair for each of thirteen fields, eleven String and two boolean,
 * named the same as the table columns. ItemComicRealmProxy implements it against a database row.
 * Null strings may be passed to the setters, and the proxy stores them as null columns.
 */
package unnamed;

/**
 * The fields ComicBook and its proxy share; copy and update read and write a ComicBook through
 * these accessors.
 */
public interface ItemComicAccessor {
    public String getName();
    public String getImageUrl();
    public String getDes1();
    public String getDes2();
    public String getDes3();
    public String getDes4();
    public String getDes5();
    public String getDes6();
    public String getDesFull();
    public String getHref();
    public boolean isBookmark();
    public String getRootUrl();
    public boolean isDownload();
    public void setName(String value);
    public void setImageUrl(String value);
    public void setDes1(String value);
    public void setDes2(String value);
    public void setDes3(String value);
    public void setDes4(String value);
    public void setDes5(String value);
    public void setDes6(String value);
    public void setDesFull(String value);
    public void setHref(String value);
    public void setBookmark(boolean value);
    public void setRootUrl(String value);
    public void setDownload(boolean value);
}
