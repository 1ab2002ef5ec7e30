/*
 * Stand-in for the crop library's CropImage activity (no registry serves it), built in code. It
 * shows the image at the extra "image-path" (a URL) with two buttons: Set makes it the device's
 * wallpaper and returns ResultType 1; Save writes it to the extra "output" and returns ResultType 2.
 * It does no cropping.
 */
package com.droid4you.util.cropimage2;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The download keeps both the raw bytes, which Save writes out unchanged, and the decoded bitmap,
 * which Set hands to WallpaperManager. Both buttons stay disabled until decoding succeeds. A click
 * always finishes the activity, but if the write throws, setResult is never called, so the caller
 * gets Android's default RESULT_CANCELED with no ResultType.
 */
public class CropImage extends Activity {
	private ImageView image;
	private Button set;
	private Button save;
	private byte[] data;
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		image = new ImageView(this);
		image.setScaleType(getIntent().getBooleanExtra("scale", false)
				? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER);
		set = button("Set");
		save = button("Save");
		LinearLayout buttons = new LinearLayout(this);
		buttons.addView(set, new LinearLayout.LayoutParams(0, -2, 1));
		buttons.addView(save, new LinearLayout.LayoutParams(0, -2, 1));
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(image, new LinearLayout.LayoutParams(-1, 0, 1));
		root.addView(buttons);
		setContentView(root);
		new LoadTask().execute(getIntent().getStringExtra("image-path"));
	}

	private Button button(String text) {
		Button b = new Button(this);
		b.setText(text);
		b.setEnabled(false);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (v == set) {
						WallpaperManager.getInstance(CropImage.this).setBitmap(bitmap);
					} else {
						OutputStream out = new FileOutputStream(getIntent().getStringExtra("output"));
						out.write(data);
						out.close();
					}
					setResult(RESULT_OK, new Intent().putExtra("ResultType", v == set ? 1 : 2));
				} catch (Exception ex) {
					Log.e("CropImage", "Error : " + ex.getMessage());
				}
				finish();
			}
		});
		return b;
	}

	private class LoadTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... paths) {
			try {
				InputStream in = new URL(paths[0].replace(" ", "%20")).openStream();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int len; (len = in.read(buf)) != -1;)
					bytes.write(buf, 0, len);
				in.close();
				data = bytes.toByteArray();
				return BitmapFactory.decodeByteArray(data, 0, data.length);
			} catch (Exception ex) {
				Log.e("CropImage", "Error : " + ex.getMessage());
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			bitmap = result;
			image.setImageBitmap(result);
			set.setEnabled(result != null);
			save.setEnabled(result != null);
		}
	}
}
