package com.fendevik.nabd.server;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import app.xmlparse.ServerConnection;

/**
 * Fetches a response body as plain text, with "0" standing for failure.
 */
public class HttpTextRequest extends ServerConnection {
    private String response;

    public HttpTextRequest(String str, Context con, boolean shouldProcess) {
        super(str, con, shouldProcess);
        response = "0";
        blocked = true;
    }

    /**
     * Returns the whole body with '\n' after every line, so a body lacking a final newline gains
     * one. Returns "0" when no stream opens or anything throws. The connection is disconnected
     * on success and when reading fails.
     */
    public String readBody() {
        String mLine;
        InputStream inputStream = null;


        try {

            inputStream = openStream();
            if (inputStream == null) {
                return "0";
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    inputStream));
            StringBuilder total = new StringBuilder();
            while ((mLine = reader.readLine()) != null) {
                total.append(mLine).append('\n');
            }

            response = total.toString();


            HttpURLConnection connection = this.connection;
            if (connection != null)
                connection.disconnect();
            return response;
        } catch (Exception e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            HttpURLConnection connection = this.connection;
            if (connection != null)
                connection.disconnect();
            return "0";
        }


    }
}
