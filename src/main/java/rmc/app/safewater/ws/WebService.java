package rmc.app.safewater.ws;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class WebService {
    /**
     * These fields are static, so every call shares them.
     */
    static InputStream is = null;
    static HttpResponse httpResponse = null;

    /**
     * Returns the UTF-8 body of a 200 response, and null after any request or read exception or
     * any other status. With null parameters, the POST is sent with no body.
     */
    public static String call(String methodURL, List basicNameValuePairs) {

        // drop the response of any earlier call so a failed request does not reuse it
        httpResponse = null;

        try {

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(methodURL.trim());

            if (basicNameValuePairs != null) {
                httpPost.setEntity(new UrlEncodedFormEntity(basicNameValuePairs));
            }

            // Any exception here is logged and leaves httpResponse null, which produces the null
            // result below.
            httpResponse = httpClient.execute(httpPost);

        } catch (ConnectTimeoutException e) {
            Log.e("webserive error - connection timeout", String.valueOf(e.getMessage()));
        } catch (SocketTimeoutException e) {
            Log.e("webserive error - socket timeout", String.valueOf(e.getMessage()));
        } catch (Exception e) {
            Log.e("webserive error", String.valueOf(e.getMessage()));
        }

        String res = null;
        if (httpResponse != null) {
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                try {
                    res = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
                } catch (IOException e) {
                    e.printStackTrace();
                    res = null;
                }
            }
        }

        return res;
    }
}
