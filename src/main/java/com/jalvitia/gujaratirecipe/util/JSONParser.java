/*
 * Sends one JSON body by HTTP POST and returns the whole reply as a UTF-8 string. The call blocks,
 * and Android forbids network work on the main thread, so callers must run it on a background
 * thread.
 */
package com.jalvitia.gujaratirecipe.util;

import android.content.Context;

import org.json.JSONStringer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks JSON to the app's web service.
 */
public class JSONParser {
    private Context context;

    public JSONParser(Context context) {
        this.context = context;
    }

    /**
     * POSTs the JSON to the URL and returns the body of the server's answer.
     */
    public String postRequestToServer(String url, JSONStringer jsonStringer) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Without doOutput set to true, getOutputStream refuses to give a stream for the
            // request body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            // The body is encoded as UTF-8 to match the charset in the header, since Gujarati
            // characters take several bytes each.
            out.write(jsonStringer.toString().getBytes("UTF-8"));
            out.close();

            // For an HTTP error status, getInputStream throws IOException, and it goes to the
            // caller.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream. It returns 0 only for an empty buffer, so
            // testing for more than 0 stops at the end.
            while ((length = in.read(buffer)) > 0) {
                answer.write(buffer, 0, length);
            }
            in.close();
            // The reply is decoded only once all of it is in memory, so a character split between
            // two 1024-byte chunks still decodes right.
            return answer.toString("UTF-8");
        } finally {
            // The connection is released even when the write or the read throws.
            connection.disconnect();
        }
    }
}
