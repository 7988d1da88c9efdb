/*
 * Shared string constants: site base URLs, string keys and language display names. The fields are
 * public static and not final, so any code can reassign them and every later reader sees the new
 * value.
 */
package unnamed;

public class AppConstants {
    public static String thichTruyenUrl = "http://thichtruyentranh.com";
    public static String mangaFreeUrl = "http://mangafree.me";
    public static String sharedPrefComicKey = "KEY_SHAREDPRE_COMIC";
    public static String languageKey = "KEY_LANGUAGE";
    public static String sendUrlKey = "KEY_SEND_URL";
    public static String sendPositionKey = "KEY_SEND_POSITION";
    public static String sendUrlParentKey = "KEY_SEND_URL_PARENT";
    public static String sendImageKey = "KEY_SEND_IMAGE";
    public static String sendNotiKey = "KEY_SEND_NOTI";
    public static String sendTitleKey = "KEY_SEND_TITLE";
    public static String stopVpnKey = "KEY_STOP_VNP";
    public static String rootUrlKey = "KEY_ROOT_URL";
    public static String firebaseUrl = "https://appdata.example/";
    public static String totalUseAppKey = "TOTAL_USE_APP";


    /**
     * Six base URLs, listed in the same order as the six language names below, English first.
     */
    public static String nineMangaUrl = "http://www.ninemanga.com/";
    public static String nineMangaSpanishUrl = "http://es.ninemanga.com/";
    public static String nineMangaRussianUrl = "http://ru.ninemanga.com/";
    public static String nineMangaGermanUrl = "http://de.ninemanga.com/";
    public static String nineMangaItalianUrl = "http://it.ninemanga.com/";
    public static String nineMangaBrazilianUrl = "http://br.ninemanga.com/";

    /**
     * Each name is written in its own language and script, in the same order as the URL list
     * above.
     */
    public static String languageEnglish = "English";
    public static String languageSpanish = "Español";
    public static String languageRussian = "русский";
    public static String languageGerman = "Deutsch";
    public static String languageItalian = "Italiano";
    public static String languageBrazilian = "Brasil/Português";

    public static String selectUrlKey = "KEY_SELECT_URL";
    public static String answerKey = "KEY_ANSWER";
}
