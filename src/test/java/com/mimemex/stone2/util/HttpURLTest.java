/*
 * Tests the error text and failure replies of HttpURL. getError is fed JSON error bodies and a
 * body that is not JSON. get and post are pointed first at a throwaway loopback server that
 * answers every request with 503 and no body, then at an address that cannot be opened. The shared
 * GlobalVars.ConnectionUrl is saved first and put back in finally, so later tests see the value
 * they started with.
 */
package com.mimemex.stone2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.mimemex.stone2.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class HttpURLTest {

    @Test
    public void getErrorReadsTheMostSpecificMessage() {
        assertEquals("用户名或密码错误", HttpURL.getError("{\"Message\":\"用户名或密码错误\"}"));
        // ExceptionMessage wins over Message, and the ModelState messages win over Message as
        // well.
        assertEquals("boom", HttpURL.getError("{\"Message\":\"An error has occurred.\",\"ExceptionMessage\":\"boom\"}"));
        assertEquals("x,yz", HttpURL.getError("{\"Message\":\"m\",\"ModelState\":{\"a\":[\"x\",\"y\"],\"b\":[\"z\"]}}"));
    }

    @Test
    public void getErrorKeepsAReplyThatIsNoJson() {
        assertEquals("<html>502</html>", HttpURL.getError("<html>502</html>"));
    }

    @Test
    public void anErrorWithoutBodyOrABadAddressComesBackAsAFailure() throws Exception {
        String given = GlobalVars.ConnectionUrl;
        // Port 0 makes the system pick a free port, and a backlog of 0 takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // A length of -1 sends headers with no body. The data asserted below is therefore the
            // status's reason phrase, not any text from the server.
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        try {
            GlobalVars.ConnectionUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            ApiResponse rp = HttpURL.get(context, "Services/supports");
            assertFalse(rp.isSuccess());
            assertEquals("503", rp.getStatus());
            assertEquals("Service Unavailable", rp.getData());
            // A URL with a space cannot be opened, so get returns the bad_network string instead
            // of a status, and post reports a failure.
            GlobalVars.ConnectionUrl = "no address/";
            assertEquals(context.getString(R.string.bad_network), HttpURL.get(context, "Services/supports").getData());
            assertFalse(HttpURL.post(context, "Services/supports", "{}", "POST").isSuccess());
        } finally {
            server.stop(0);
            GlobalVars.ConnectionUrl = given;
        }
    }
}
