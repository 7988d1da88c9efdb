// Stand-in for the comic web site the app reads (the NineManga sites behind AppConstants' nineManga urls).
// A JDK HttpServer on 127.0.0.1 (free port) that serves, from a catalog file, under each language base
// path (/en/, /es/, /ru/, /de/, /it/, /br/): the lists list/Hot-Book/, list/New-Book/, list/New-Update/,
// genre/<genre>/ and search/?wd=Q, the genres page category/, comic pages manga/<comic>/ (query ignored),
// chapter pages chapter/<comic>/<n>-1000-1, and solid-colour PNG images under /img/ (a chapter's pages are
// img/<lang>/<comic>/<n>/<page>.png, so every chapter has a 1.png). All links are absolute.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import unnamed.AppConstants;

public class ComicSite {
    static class Comic {
        String lang, slug, title, author, status, updated, description;
        List<String> genres = new ArrayList<>();
        List<String> chapters = new ArrayList<>();   // oldest first; chapter n is chapters.get(n - 1)
        List<Integer> pages = new ArrayList<>();
    }

    static final Pattern LIST = Pattern.compile("/(\\w+)/list/(Hot-Book|New-Book|New-Update)/");
    static final Pattern CATEGORY = Pattern.compile("/(\\w+)/category/");
    static final Pattern GENRE = Pattern.compile("/(\\w+)/genre/([^/]+)/");
    static final Pattern SEARCH = Pattern.compile("/(\\w+)/search/");
    static final Pattern COMIC = Pattern.compile("/(\\w+)/manga/([^/]+)/");
    static final Pattern CHAPTER = Pattern.compile("/(\\w+)/chapter/([^/]+)/(\\d+)-1000-1");
    static final Pattern IMAGE = Pattern.compile("/img/(\\w+)/([^/]+)/(cover|(\\d+)/(\\d+))\\.png");

    final Map<String, List<Comic>> catalog = new LinkedHashMap<>();
    HttpServer server;
    ExecutorService pool;

    /** Reads the catalog (a path relative to the working directory) and starts serving it. */
    public static ComicSite start(String catalogPath) throws IOException {
        ComicSite site = new ComicSite();
        Iterator<Map.Entry<String, JsonNode>> langs = new ObjectMapper().readTree(new File(catalogPath)).fields();
        while (langs.hasNext()) {
            Map.Entry<String, JsonNode> lang = langs.next();
            List<Comic> comics = new ArrayList<>();
            for (JsonNode n : lang.getValue()) {
                Comic c = new Comic();
                c.lang = lang.getKey();
                c.title = n.path("title").asText();
                c.slug = slug(c.title, "comic-" + (comics.size() + 1));
                c.author = n.path("author").asText();
                c.status = n.path("status").asText();
                c.updated = n.path("updated").asText();
                c.description = n.path("description").asText();
                for (JsonNode g : n.path("genres")) c.genres.add(g.asText());
                Iterator<Map.Entry<String, JsonNode>> chapters = n.path("chapters").fields();
                while (chapters.hasNext()) {
                    Map.Entry<String, JsonNode> ch = chapters.next();
                    c.chapters.add(ch.getKey());
                    c.pages.add(ch.getValue().asInt());
                }
                comics.add(c);
            }
            site.catalog.put(lang.getKey(), comics);
        }
        site.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        site.pool = Executors.newCachedThreadPool();
        site.server.setExecutor(site.pool);
        site.server.createContext("/", site::handle);
        site.server.start();
        return site;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl(String lang) {
        return "http://127.0.0.1:" + port() + "/" + lang + "/";
    }

    /** Points the app's site urls (AppConstants) at this server's language base paths. */
    public void pointAppAtSite() {
        AppConstants.nineMangaUrl = baseUrl("en");
        AppConstants.nineMangaSpanishUrl = baseUrl("es");
        AppConstants.nineMangaRussianUrl = baseUrl("ru");
        AppConstants.nineMangaGermanUrl = baseUrl("de");
        AppConstants.nineMangaItalianUrl = baseUrl("it");
        AppConstants.nineMangaBrazilianUrl = baseUrl("br");
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = null;
            String type = "text/html; charset=utf-8";
            Matcher m;
            if ((m = IMAGE.matcher(path)).matches()) {
                Comic c = comic(m.group(1), m.group(2));
                boolean known = c != null && (m.group(4) == null || page(c, m.group(4), m.group(5)));
                if (known) body = png(path.hashCode());
                type = "image/png";
            } else if ((m = LIST.matcher(path)).matches() && catalog.containsKey(m.group(1))) {
                List<Comic> comics = new ArrayList<>(catalog.get(m.group(1)));
                if (m.group(2).equals("New-Book")) Collections.reverse(comics);
                if (m.group(2).equals("New-Update")) comics.sort(Comparator.comparing((Comic c) -> c.updated).reversed());
                body = listPage(m.group(2), comics);
            } else if ((m = CATEGORY.matcher(path)).matches() && catalog.containsKey(m.group(1))) {
                body = categoryPage(m.group(1));
            } else if ((m = GENRE.matcher(path)).matches() && catalog.containsKey(m.group(1))) {
                List<Comic> comics = new ArrayList<>();
                for (Comic c : catalog.get(m.group(1))) {
                    for (String g : c.genres) if (genreSlug(m.group(1), g).equals(m.group(2))) comics.add(c);
                }
                body = listPage(m.group(2), comics);
            } else if ((m = SEARCH.matcher(path)).matches() && catalog.containsKey(m.group(1))) {
                String q = query(ex.getRequestURI().getRawQuery(), "wd").toLowerCase();
                List<Comic> comics = new ArrayList<>();
                for (Comic c : catalog.get(m.group(1))) if (c.title.toLowerCase().contains(q)) comics.add(c);
                body = listPage(q, comics);
            } else if ((m = COMIC.matcher(path)).matches() && comic(m.group(1), m.group(2)) != null) {
                body = comicPage(comic(m.group(1), m.group(2)));
            } else if ((m = CHAPTER.matcher(path)).matches() && comic(m.group(1), m.group(2)) != null
                    && page(comic(m.group(1), m.group(2)), m.group(3), "1")) {
                body = chapterPage(comic(m.group(1), m.group(2)), Integer.parseInt(m.group(3)));
            }
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.getResponseHeaders().set("Content-Type", type);
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
            }
        } finally {
            ex.close();
        }
    }

    Comic comic(String lang, String slug) {
        for (Comic c : catalog.getOrDefault(lang, Collections.<Comic>emptyList())) if (c.slug.equals(slug)) return c;
        return null;
    }

    /** True when chapter n of c exists and has page p. */
    static boolean page(Comic c, String n, String p) {
        int chapter = Integer.parseInt(n), page = Integer.parseInt(p);
        return chapter >= 1 && chapter <= c.chapters.size() && page >= 1 && page <= c.pages.get(chapter - 1);
    }

    String comicUrl(Comic c) {
        return baseUrl(c.lang) + "manga/" + c.slug + "/";
    }

    /** The chapter link without its trailing "/"; the link is this plus "/", the page this plus "-1000-1". */
    String chapterUrl(Comic c, int n) {
        return baseUrl(c.lang) + "chapter/" + c.slug + "/" + n;
    }

    String imageUrl(Comic c, String name) {
        return "http://127.0.0.1:" + port() + "/img/" + c.lang + "/" + c.slug + "/" + name + ".png";
    }

    /** A genre's slug; genres whose name gives no ASCII letters are numbered by first appearance. */
    String genreSlug(String lang, String genre) {
        return slug(genre, "genre-" + (genres(lang).indexOf(genre) + 1));
    }

    List<String> genres(String lang) {
        List<String> genres = new ArrayList<>();
        for (Comic c : catalog.get(lang)) for (String g : c.genres) if (!genres.contains(g)) genres.add(g);
        return genres;
    }

    byte[] listPage(String title, List<Comic> comics) {
        StringBuilder s = head(title).append("<ul class=\"list-box\">\n");
        for (Comic c : comics) {
            s.append("<li><dl><dt><a href=\"").append(comicUrl(c)).append("\"><img src=\"").append(imageUrl(c, "cover"))
                    .append("\"></a></dt><dd class=\"book-list\"><a href=\"").append(comicUrl(c)).append("\"><b>")
                    .append(esc(c.title)).append("</b></a><span>").append(esc(String.join(",", c.genres)))
                    .append("</span><p>").append(esc(c.chapters.get(c.chapters.size() - 1))).append("</p><p>")
                    .append(esc(c.updated)).append("</p></dd></dl></li>\n");
        }
        return tail(s.append("</ul>"));
    }

    byte[] categoryPage(String lang) {
        StringBuilder s = head("Genres").append("<ul class=\"genres-list\">\n");
        for (String g : genres(lang)) {
            s.append("<li><a href=\"").append(baseUrl(lang)).append("genre/").append(genreSlug(lang, g)).append("/\">")
                    .append(esc(g)).append("</a></li>\n");
        }
        return tail(s.append("</ul>"));
    }

    byte[] comicPage(Comic c) {
        StringBuilder s = head(c.title).append("<div class=\"book-info\"><dl><dt><img src=\"").append(imageUrl(c, "cover"))
                .append("\"></dt><dd><b>").append(esc(c.title)).append("</b>\n<p>Genre(s): ").append(esc(String.join(", ", c.genres)))
                .append("</p><p>Author(s): ").append(esc(c.author)).append("</p><p>Status: ").append(esc(c.status))
                .append("</p>\n<div class=\"short-info\"><p>Updated: ").append(esc(c.updated)).append("</p><p>")
                .append(esc(c.description)).append("</p></div></dd></dl></div>\n<div class=\"chapter-box\"><ul>\n");
        for (int n = c.chapters.size(); n >= 1; n--) {
            s.append("<li><a href=\"").append(chapterUrl(c, n)).append("/\">").append(esc(c.chapters.get(n - 1))).append("</a></li>\n");
        }
        return tail(s.append("</ul></div>"));
    }

    byte[] chapterPage(Comic c, int chapter) {
        StringBuilder s = head(c.title + " " + c.chapters.get(chapter - 1)).append("<select class=\"sl-chap\">\n");
        for (int n = c.chapters.size(); n >= 1; n--) {
            s.append("<option value=\"").append(chapterUrl(c, n)).append("\"").append(n == chapter ? " selected" : "")
                    .append(">").append(esc(c.chapters.get(n - 1))).append("</option>\n");
        }
        s.append("</select>\n<div class=\"image-box\">\n");
        for (int p = 1; p <= c.pages.get(chapter - 1); p++) {
            s.append("<img src=\"").append(imageUrl(c, chapter + "/" + p)).append("\">\n");
        }
        return tail(s.append("</div>"));
    }

    static StringBuilder head(String title) {
        return new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>").append(esc(title))
                .append("</title></head><body>\n");
    }

    static byte[] tail(StringBuilder s) {
        return s.append("\n</body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Lower-case ASCII letters and digits joined by "-", accents dropped; fallback when none are left. */
    static String slug(String name, String fallback) {
        String s = Normalizer.normalize(name.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                .replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        return s.isEmpty() ? fallback : s;
    }

    static String query(String rawQuery, String name) throws UnsupportedEncodingException {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return "";
    }

    /** A 40x60 PNG of one colour (the low 24 bits of rgb), built by hand: IHDR, one IDAT, IEND. */
    static byte[] png(int rgb) throws IOException {
        int w = 40, h = 60;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);   // filter type: none
                for (int x = 0; x < w; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, data.length);
        out.write(t);
        out.write(data);
        int32(out, (int) crc.getValue());
    }

    static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
