/*
 * Runs JsonParser and XmlParser against a loopback HTTP server that returns fixed UTF-8 bodies.
 * The server is shared by all tests: it is started once before the class and stopped after it.
 * Each test blocks on execute(url).get() and compares the result's toString with the expected
 * text.
 */
package com.jalrovio.library;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and url() reads back the port that was actually
        // bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serve("/lines", "第一行\nline two\r\nthree");
        serve("/json", "{\"name\":\"park\",\"rank\":3}");
        serve("/text", "not json: 公園");
        server.start();
    }

    private static void serve(String path, String body) {
        // The Content-Length sent below is the UTF-8 byte count, not the character count; each CJK
        // character here takes three bytes.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void jsonParserReturnsEachLineFollowedByNewline() throws Exception {
        // The body mixes a bare newline, a CRLF and a last line with no newline, yet every line is
        // expected back ending in a single newline.
        assertEquals("第一行\nline two\nthree\n", new JsonParser().execute(url("/lines")).get().toString());
    }

    @Test
    public void xmlParserReturnsRawBodyWhetherOrNotItIsJson() throws Exception {
        assertEquals("{\"name\":\"park\",\"rank\":3}", new XmlParser().execute(url("/json")).get().toString());
        assertEquals("not json: 公園", new XmlParser().execute(url("/text")).get().toString());
    }

    @Test
    public void refusedConnectionGivesEmptyText() throws Exception {
        int port;
        // Binding and then closing a socket gives a loopback port with nothing listening, so the
        // connection is refused and both parsers are expected to return empty text.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        String refused = "http://127.0.0.1:" + port + "/";
        assertEquals("", new JsonParser().execute(refused).get().toString());
        assertEquals("", new XmlParser().execute(refused).get().toString());
    }
}
