/*
 * Sends an HTTP GET with Apache HttpClient on a background thread and returns the whole response
 * body, decoded as UTF-8, in a StringBuilder. The body is then parsed as a JSON object; a parse
 * failure prints a stack trace, and the raw text is returned either way.
 */
package com.jalrovio.library;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class XmlParser extends AsyncTask<String, Void, StringBuilder> {
    @Override
    protected StringBuilder doInBackground(String... params) {

        HttpGet httpRequest = new HttpGet(params[0]);
        HttpClient httpclient = new DefaultHttpClient();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // A ClientProtocolException or IOException is swallowed below, so the caller gets
            // whatever had been appended, possibly an empty builder.
            HttpResponse response = httpclient.execute(httpRequest);
            HttpEntity entity = response.getEntity();
            Reader reader = new InputStreamReader(entity.getContent(), "UTF-8");
            int ch;
            while ((ch = reader.read()) != -1) {
                // The body is decoded as UTF-8, one char at a time.
                stringBuilder.append((char) ch);
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } finally {
            // Runs on success and failure alike, releasing the connections of the client made for
            // this call.
            httpclient.getConnectionManager().shutdown();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(stringBuilder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stringBuilder;
    }

    @Override
    protected void onPostExecute(StringBuilder buf) {

    }
}
