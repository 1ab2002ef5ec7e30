/*
 * Fetches one subcategory's JSON array over HTTP and turns each element into an Image. The Context
 * is used only to read the base URL resource. Every failure is logged and leaves an empty list.
 */
package com.normenex.wallappers.latest;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the wallpaper web service named by the string resource service_url for its images.
 */
public class WebAdapter {
	public String TAG = "WebAdapter";
	private Context context;

	public WebAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The images of one subcategory, in the service's order; an empty list on any failure.
	 */
	public ArrayList<Image> getImagesBySubcategoryId(int subCategoryId) {
		ArrayList<Image> images = new ArrayList<Image>();
		try {
			// The resource is joined directly to the path, so it must end with a slash; for
			// subcategory 4 the request goes to service_url followed by subcategories/4.
			HttpGet httpRequest = new HttpGet(context.getString(R.string.service_url)
					+ "subcategories/" + subCategoryId);
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(httpRequest);
			JSONArray items = new JSONArray(EntityUtils.toString(response.getEntity()));
			for (int n = 0; n < items.length(); n++) {
				JSONObject item = items.getJSONObject(n);
				Image i = new Image();
				i.id = item.getInt("id");
				i.name = item.getString("name");
				i.img_path = item.getString("img_path");
				// thumb_path is optional and a missing key leaves null, whereas a missing id, name
				// or img_path throws and empties the whole result.
				i.thumb_path = item.optString("thumb_path", null);
				images.add(i);
			}
		} catch (Exception ex) {
			Log.e(TAG, "Error : " + ex.getMessage());
			// Clearing also drops images parsed before the failing element, so callers get either
			// all images or none.
			images.clear();
		}
		return images;
	}
}
