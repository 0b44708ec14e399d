/*
 * Base class for the Robolectric tests. Before each test it resets the static Constant fields to
 * the new server; after each test it stops the server. await() drives the main looper while the
 * app's work completes. call() and login() talk to the server directly, bypassing the app.
 */
package com.zenmerix.dongjianpu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.stub.ApiServer;

import org.junit.After;
import org.junit.Before;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Starts the stubs/ API server for each test and points the app at it, logged out. */
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        // These fields are static and outlive a single test, so without this reset a test would
        // see the previous test's server, token or screen value.
        Constant.BASE_URL = server.baseUrl();
        Constant.token = "";
        Constant.hs_screen = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of idling plus a 10 ms sleep add up to about five seconds; idling runs the
        // tasks queued on the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Calls the server directly; returns its JSON. */
    protected String call(String path, String token, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestProperty("token", token);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream os = connection.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // "\\A" matches only at the start of the input, so next() returns the whole response
            // as one token.
            return in.useDelimiter("\\A").next();
        }
    }

    protected String login() throws Exception {
        // An empty body still sets doOutput, which turns the request into a POST.
        String answer = call("wx/login?code=test", "", "");
        // Keeps only the value of the "token" field; if no token is present, replaceAll returns
        // the answer unchanged.
        return answer.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
    }
}
