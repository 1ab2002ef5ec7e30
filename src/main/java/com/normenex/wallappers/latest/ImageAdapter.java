/*
 * Builds one grid cell per Image record, giving each an alternating background color and loading
 * its thumbnail on a background task. LoadImageTask looks for a cached copy in a folder built from
 * ImageWallpaper's static cacheDir, categoryName and subCategoryName. When there is no cached
 * copy, it downloads the thumbnail over HTTP, writing it into that folder first when external
 * storage is available. Any failure, or a null URL, yields the no_thumbnail drawable. Those
 * ImageWallpaper statics are read at load time, so they must be set before the grid is shown.
 */
package com.normenex.wallappers.latest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageAdapter extends ArrayAdapter<Image> {
	private Context context;
	private ArrayList<Image> records;
	public String TAG = "SubCategoryAdapter";
	private int layoutid;
	LayoutInflater vi;
	float scale;
	public WebAdapter webAdapter;
	/**
	 * Static, so it is shared by every adapter. Each constructor call appends two more entries,
	 * but getView only reads indices 0 and 1.
	 */
	public static ArrayList<String> colors = new ArrayList<String>();

	public ImageAdapter(Context context, int ViewResourceId,
			ArrayList<Image> records) {
		super(context, ViewResourceId, records);
		this.layoutid = ViewResourceId;
		this.context = context;
		this.records = records;
		webAdapter = new WebAdapter(context);
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both entries hold the same value, so even and odd rows currently look alike.
		colors.add("#536d84");
		colors.add("#536d84");
		
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		try {

			 // convertView is never reused: every call inflates a new view and starts a new
			 // download task, even for a row that scrolls back into view.
			 v = vi.inflate(layoutid, null);

			Image i = records.get(position);
			// Position parity picks the color slot, e.g. position 3 gives 3%2 = 1 and uses
			// colors.get(1).
			if(position%2==0){
				  
				v.setBackgroundColor(Color.parseColor(colors.get(0)));
			}else{
				  
				v.setBackgroundColor(Color.parseColor(colors.get(1)));
			}
			v.setTag(position);
			final ImageView grid_img = v
					.findViewById(R.id.grid_image);
	        // The grid image's background must be an AnimationDrawable. Any other type throws
	        // ClassCastException, which the catch below logs, and the inflated view is returned
	        // with no task started.
	        final AnimationDrawable loadingAnimation = (AnimationDrawable)grid_img.getBackground();
	        // Starting through post defers the animation to the view's message queue, after
	        // getView has returned.
	        grid_img.post(new Runnable() {
	            @Override public void run() {
	                if(loadingAnimation != null)
	                	loadingAnimation.start();
	            }
	        });
			new LoadImageTask(grid_img).execute(i.getThumb_path());

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return v;

	}

	private class LoadImageTask extends AsyncTask<String, Integer, Drawable> {
		private ImageView img;

		public LoadImageTask(ImageView img) {
			super();
			this.img = img;
		}

		@Override
		protected Drawable doInBackground(String... urls) {
			BitmapDrawable photo = null;
			try {
				if (urls[0] != null) {

					// Use the cached thumbnail when it is already on external storage
					if(ImageWallpaper.mExternalStorageAvailable){
					String thumb = urls[0].substring(
							urls[0].lastIndexOf("/"));
					File cacheFolder = new File(ImageWallpaper.cacheDir
							+ ImageWallpaper.categoryName + "/"
							+ ImageWallpaper.subCategoryName
							+ "/");

					cacheFolder.mkdirs();
					


					File cacheFile = new File(ImageWallpaper.cacheDir
							+ ImageWallpaper.categoryName + "/"
							+ ImageWallpaper.subCategoryName + "/"
							+ thumb);
					
					// A cache hit returns immediately and skips the network entirely.
					if (cacheFile.exists()) {
						photo = new BitmapDrawable(BitmapFactory.decodeFile(cacheFile.getAbsolutePath()));
						return photo;

					}
					
					}
					
		
					
					String final_url = urls[0];
					// Only spaces are percent-encoded; every other character is passed to HttpGet
					// unchanged.
					final_url = final_url.replace(" ", "%20");
					HttpGet httpRequest = new HttpGet(final_url);
					HttpClient httpclient = new DefaultHttpClient();
					HttpResponse response = httpclient
							.execute(httpRequest);
					HttpEntity entity = response.getEntity();

					InputStream inputStream = entity.getContent();
					// An error status falls back to no_thumbnail, and its body is not cached.
					if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
						inputStream.close();
						throw new IOException("HTTP " + response.getStatusLine());
					}
					Bitmap bitmap = null;

					// Recomputes the same folder and file paths as the cache check above.
					if(ImageWallpaper.mExternalStorageAvailable){
					String thumb = urls[0].substring(
							urls[0].lastIndexOf("/"));
					File cacheFolder = new File(ImageWallpaper.cacheDir
							+ ImageWallpaper.categoryName + "/"
							+ ImageWallpaper.subCategoryName
							+ "/");

					cacheFolder.mkdirs();
					
					File cacheFile = new File(ImageWallpaper.cacheDir
							+ ImageWallpaper.categoryName + "/"
							+ ImageWallpaper.subCategoryName + "/"
							+ thumb);

					
					// The body is written to the cache file first and decoded back from it, so the
					// next call for the same URL hits the cache; a copy that fails part way is deleted.
					OutputStream out = new FileOutputStream(cacheFile);
					try {
					byte buf[] = new byte[1024];
					int len;
					while((len=inputStream.read(buf))!=-1)
					    out.write(buf, 0, len);
					
					out.flush();
					} catch (IOException ex) {
						cacheFile.delete();
						throw ex;
					} finally {
						inputStream.close();
						out.close();
					}
					// If the written file cannot be decoded, decodeFile yields null and the
					// drawable wraps a null bitmap.
					bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
					}
					else{
					// Without storage, the stream is decoded straight to a full-size ARGB_8888
					// bitmap, with no subsampling or density scaling.
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					options.inDither = false;
					options.inSampleSize = 1;
					options.inScaled = false;
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
					try {
					bitmap = BitmapFactory.decodeStream(inputStream,
							null, options);
					} finally {
						inputStream.close();
					}
					}

					photo = new BitmapDrawable(bitmap);
				} else {
					photo = (BitmapDrawable) context.getResources()
							.getDrawable(R.drawable.no_thumbnail);
				}
			} catch (Exception ex) {
				// Any exception, including the IOException thrown for a non-200 status, ends in
				// no_thumbnail instead of a null result.
				Log.e(TAG, "Error : " + ex.getMessage());
				photo = (BitmapDrawable) context.getResources().getDrawable(
						R.drawable.no_thumbnail);
			}

			return photo;
		}

		@Override
		protected void onPostExecute(Drawable result) {
			if (result != null) {
				if (img != null) {
					img.setBackgroundDrawable(result);

					// The fade runs from fully transparent to opaque over 500 ms, each time a
					// thumbnail arrives.
					Animation fadeIn = new AlphaAnimation(0, 1);
					fadeIn.setDuration(500);

					img.startAnimation(fadeIn);
				}
			}
		}
	}

}
