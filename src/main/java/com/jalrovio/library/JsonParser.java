/*
 * Reads the body at a URL on a background thread and returns it as text; errors end the read
 * early, and onPostExecute does nothing, so the only output is the task's result.
 */
package com.jalrovio.library;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonParser extends AsyncTask<String,Void,StringBuilder> {

    @Override
    protected StringBuilder doInBackground(String... params) {
        HttpURLConnection conn =null;
        StringBuilder json=new StringBuilder();
        try {
            // 開啟 URL 連線並逐行讀取回應內容
            URL url = new URL(params[0]);
            conn = (HttpURLConnection) url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    conn.getInputStream(),"UTF-8"), 8);
            String line;
            while ((line = in.readLine()) != null) {
                json.append(line + "\n");
            }
        } catch (Exception e) {
            // 發生錯誤時回傳目前已讀取的內容
        } finally {
            // conn is still null when the URL is malformed or params is empty, since both fail
            // before openConnection runs.
            if(conn!=null) {
                conn.disconnect();
            }
        }
        return json;
    }

    @Override
    protected void onPostExecute(StringBuilder buf){

    }
}
