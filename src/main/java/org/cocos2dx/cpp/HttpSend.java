/*
 * Posts a list of form fields, URL-encoded as UTF-8, to the fixed activity endpoint and returns
 * the response body as a string. It returns null when the status is not 200 or when an I/O error
 * occurs.
 */
package org.cocos2dx.cpp;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpSend {
	private static final String URL = "http://app.example:9448/allAct/activity.php";

	public String post(List<NameValuePair> params) {
		HttpPost postRequest = new HttpPost(URL);
		// A new client is built for each call and its connection manager is shut down in finally,
		// so each post opens and closes its own connections and calls share no state.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			postRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse httpResponse = httpClient.execute(postRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// Null is the only failure signal, and a non-200 body is never read, so callers must test
		// for null, as HttpThread.run does.
		return null;
	}
}
