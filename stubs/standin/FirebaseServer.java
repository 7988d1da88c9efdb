// Stand-in for the Firebase realtime database server (the app's AppConstants.firebaseUrl), which can't
// be had here. It serves a JSON tree to the real client com.firebase:firebase-client-android:2.5.2 over
// a websocket on 127.0.0.1 (plain ws://, the client's "/.ws?ns=..&v=5" url), speaking the part of the
// client's wire protocol this app uses:
//   on open   S: {"t":"c","d":{"t":"h","d":{"ts":<millis>,"v":"5","h":"<host>","s":"<session>"}}} (handshake)
//   listen    C: {"t":"d","d":{"r":N,"a":"q","b":{"p":"/path","h":".."}}}
//             S: {"t":"d","d":{"a":"d","b":{"p":"/path","d":<tree at path>}}} then the ok for N
//   unlisten  C: {"t":"d","d":{"r":N,"a":"n","b":{"p":"/path"}}} ends the listen, then the ok for N
//   any other request with a number r (stats "s", auth, ...)
//             S: {"t":"d","d":{"r":N,"b":{"s":"ok","d":{}}}}
//   the client's bare keep-alive "0" is ignored.
// Listens with query filters (orderBy/limit) and writes are not served: the app only listens to a path.
// A change made with set() is sent, as the data message above, to each open listen on or above its path.
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class FirebaseServer extends WebSocketServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    private final CountDownLatch started = new CountDownLatch(1);
    private final Map<String, Object> tree;
    private final Map<WebSocket, Set<String>> listens = new HashMap<>();
    private int sessions;

    private FirebaseServer(Map<String, Object> tree) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.tree = tree;
    }

    /** Starts a server on a free port holding {@code jsonTree} (a JSON object) as the database. */
    @SuppressWarnings("unchecked")
    public static FirebaseServer start(String jsonTree) throws IOException, InterruptedException {
        FirebaseServer server = new FirebaseServer(JSON.readValue(jsonTree, LinkedHashMap.class));
        server.setReuseAddr(true);
        server.start();
        server.started.await();
        return server;
    }

    /** The url to hand to {@code new Firebase(..)}: "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Puts the JSON value {@code json} at {@code path} (e.g. "update/a", "\"0\"" or {"key":"a.b"}). */
    @SuppressWarnings("unchecked")
    public synchronized void set(String path, String json) throws IOException {
        Object value = JSON.readValue(json, Object.class);
        String[] keys = path.replaceAll("^/+|/+$", "").split("/+");
        Map<String, Object> node = tree;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) node.put(keys[i], new LinkedHashMap<String, Object>());
            node = (Map<String, Object>) node.get(keys[i]);
        }
        // A JSON null is stored as a key holding null, so data later sent to the client keeps that
        // key; Firebase instead deletes the key when null is set there.
        node.put(keys[keys.length - 1], value);
        for (Map.Entry<WebSocket, Set<String>> listen : listens.entrySet()) {
            for (String at : listen.getValue()) {
                String under = at.replaceAll("^/+|/+$", "");
                if (listen.getKey().isOpen() && (under.isEmpty() || (String.join("/", keys) + "/").startsWith(under + "/"))) {
                    send(listen.getKey(), obj("t", "d", "d", obj("a", "d", "b", obj("p", at, "d", get(at)))));
                }
            }
        }
    }

    /** The tree's value at {@code path}, or null when there is none. */
    @SuppressWarnings("unchecked")
    synchronized Object get(String path) {
        Object node = tree;
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
        }
        return node;
    }

    public void stop() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Map<String, Object> hello = obj("ts", System.currentTimeMillis(), "v", "5",
                "h", "127.0.0.1:" + getPort(), "s", "standin-" + (++sessions));
        send(conn, obj("t", "c", "d", obj("t", "h", "d", hello)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized void onMessage(WebSocket conn, String message) {
        if (!message.startsWith("{")) return; // the client's keep-alive "0"
        try {
            Map<String, Object> d = (Map<String, Object>) JSON.readValue(message, Map.class).get("d");
            Map<String, Object> b = (Map<String, Object>) d.get("b");
            if ("q".equals(d.get("a"))) {
                listens.computeIfAbsent(conn, c -> new HashSet<>()).add((String) b.get("p"));
                send(conn, obj("t", "d", "d", obj("a", "d", "b", obj("p", b.get("p"), "d", get((String) b.get("p"))))));
            }
            if ("n".equals(d.get("a")) && listens.containsKey(conn)) {
                listens.get(conn).remove(b.get("p"));
            }
            // A put or merge from the client is answered ok here too, but its data never reaches
            // the tree, where the real server would store it and notify the listens.
            if (d.get("r") != null) {
                send(conn, obj("t", "d", "d", obj("r", d.get("r"), "b", obj("s", "ok", "d", obj()))));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        e.printStackTrace();
    }

    private static void send(WebSocket conn, Map<String, Object> message) {
        try {
            conn.send(JSON.writeValueAsString(message));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
