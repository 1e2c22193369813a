/*
 * Starts a JDK HttpServer on a free loopback port and posts one JSON object to it through
 * JSONParser. The handler records the request method and body into received, and the test reads
 * them after the call returns. postRequestToServer blocks until the whole reply is read, so the
 * handler has written both entries by then.
 */
package com.jalvitia.gujaratirecipe.util;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

import org.json.JSONStringer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {

	@Test
	public void postsTheJsonAndReturnsTheAnswer() throws Exception {
		// An array is used because a lambda can only capture effectively final variables, but it
		// can still write into an array's slots.
		final String[] received = new String[2];
		// Port 0 lets the system pick a free port, which is read back through getAddress for the
		// URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/Main/MaterialDescrip_List", exchange -> {
			received[0] = exchange.getRequestMethod();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			// The request body is read byte by byte until read returns -1 at its end.
			for (int b; (b = in.read()) != -1;) {
				body.write(b);
			}
			received[1] = body.toString("UTF-8");
			// The reply holds Gujarati text, so decoding it back intact tests the client's UTF-8
			// handling.
			byte[] answer = "{\"flag\":true,\"message\":\"મળ્યું\"}".getBytes("UTF-8");
			// An exact length tells the client where the body ends.
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/Main/MaterialDescrip_List";
			JSONStringer json = new JSONStringer().object().key("material_id").value("2").endObject();
			String answer = new JSONParser(RuntimeEnvironment.getApplication()).postRequestToServer(url, json);
			assertEquals("{\"flag\":true,\"message\":\"મળ્યું\"}", answer);
			assertEquals("POST", received[0]);
			assertEquals("{\"material_id\":\"2\"}", received[1]);
		} finally {
			// stop(0) runs even when an assert fails, freeing the port at once without waiting.
			server.stop(0);
		}
	}
}
