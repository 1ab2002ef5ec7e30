/*
 * Shows a grid of images for subcategory 4, with a banner ad and a second ad managed by
 * AdController. onCreate places the banner, creates the controller with toCache set, asks it to
 * cache an ad, then calls setView. setView shows a spinner and, if a network is active, runs
 * loadData. loadData fetches the list in the background, stores it in ImageWallpaper.imageList,
 * then binds ImageAdapter and the click handler. A tap records the selection in ImageWallpaper
 * statics and opens CropImage for a result; onActivityResult shows a toast based on ResultType.
 */
package com.normenex.wallappers.latest;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.droid4you.util.cropimage2.CropImage;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.adsdk.AdController;
import com.adsdk.AdListener;

import java.io.File;
import java.util.ArrayList;

public class ImageList extends Activity {

	public GridView grid_image;
	public ImageAdapter imageAdapter;
	public WebAdapter webAdapter;
	public String TAG = "ImageList";

	private ProgressDialog mProgressDialog;
	private AdController ad;
	/**
	 * Only onAdLoaded sets this. Until then, back is routed to the ad instead of leaving the
	 * screen.
	 */
	private boolean loaded = false;

	/**
	 * While true, pause and failure callbacks from the initial loadAdToCache leave the screen
	 * open. onBackPressed clears it so those same callbacks finish the activity.
	 */
	private boolean toCache = false;
	/**
	 * Static and written on each tap. onActivityResult reads it, so the toast names the most
	 * recently chosen file.
	 */
	public static String savePath = "";
	  /**
	   * Before the ad has loaded it clears toCache and calls loadAd, whose callbacks finish the
	   * activity; once loaded, back goes to super and leaves the screen.
	   */
	  @Override
	    public void onBackPressed() {
		  if(!loaded && ad!=null){
			  toCache = false;
				  ad.loadAd();
	      
		  } else {
			  super.onBackPressed();
		  }
	    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);

		AdView adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    LinearLayout layout = findViewById(R.id.ll);
	    layout.addView(adView);
		// Set before the controller exists, so callbacks fired during loadAdToCache already see
		// true.
		toCache= true;
		  ad = new AdController(ImageList.this, "YOUR_AD_APP_ID",
			        new AdListener() {

			            
						@Override
						public void onAdResumed() {

						}

						
						@Override
						public void onAdProgress() {

						}

						
						@Override
						public void onAdPaused() {

							// Only closes the screen when the pause follows a back press, i.e.
							// toCache is false.
							if(!toCache){
								finish();
								}
						}

						
						@Override
						public void onAdLoaded() {

							loaded =true;

						}

						
						@Override
						public void onAdFailed() {

							if(!toCache){
							finish();
							}
						}

						
						@Override
						public void onAdCompleted() {

						}

						
						@Override
						public void onAdClosed() {
							
							// Unlike pause and failure, closing the ad always finishes the
							// activity.
							finish();
						}

						
						@Override
						public void onAdClicked() {

						}

						
						@Override
						public void onAdAlreadyCompleted() {

						}

						
						@Override
						public void onAdCached() {

						}


			        });

			  
			  ad.loadAdToCache();
			  AdRequest adRequest = new AdRequest.Builder().build();
			    adView.loadAd(adRequest);
System.gc();	
		setView();
	}

	public void setView() {

		// The spinner cannot be cancelled by the user. It is dismissed either in the offline
		// branch below or in loadData's onPostExecute.
		mProgressDialog = new ProgressDialog(ImageList.this);
		mProgressDialog.setMessage("Loading..");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMax(100);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.show();

		grid_image = findViewById(R.id.gridview);

		// isNetworkAvailable is true whenever getActiveNetworkInfo returns an object, whatever
		// that network's state.
		if (isNetworkAvailable()) {
			new loadData().execute("");
		} else {

			mProgressDialog.dismiss();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("No Internet Connection found")
					.setTitle("WallpapersHub").setCancelable(false)
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						finish();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}

	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	/**
	 * Deletes depth first and ignores the results for children. The return value reflects only the
	 * delete of path itself, so a path that does not exist returns false.
	 */
	public boolean deleteDirectory(File path) {
		if (path.exists()) {
			File[] files = path.listFiles();
			if (files == null) {
				return true;
			}
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteDirectory(files[i]);
				} else {
					files[i].delete();
				}
			}
		}
		return (path.delete());
	}

	private class loadData extends AsyncTask<String, Void, String> {

		/**
		 * Starts empty. doInBackground replaces it, and onPostExecute reads it on the UI thread
		 * afterwards.
		 */
		ArrayList<Image> imgList = new ArrayList<Image>();

		@Override
		protected String doInBackground(String... urls) {

			// Created on the background thread and stored in the activity's field.
			webAdapter = new WebAdapter(ImageList.this);
			imgList = webAdapter
					.getImagesBySubcategoryId(4);

			return "";
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				// An empty result is treated as a network failure, which shows a dialog that
				// finishes the activity.
				if (imgList.size() > 0) {

					// Grid positions index directly into this shared static list, both here and in
					// the click handler.
					ImageWallpaper.imageList = imgList;
					imageAdapter = new ImageAdapter(ImageList.this,
							R.layout.single_image, ImageWallpaper.imageList);
					grid_image.setAdapter(imageAdapter);

				
					grid_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					      

						@Override
						public void onItemClick(AdapterView<?> parent, View v,
								int position, long arg3) {
							// subCategoryID receives the image's own id, not a category id.
							ImageWallpaper.currentImageIndex = position;
							Image i = ImageWallpaper.imageList.get(position);
							ImageWallpaper.subCategoryID = i.getId();
							ImageWallpaper.imagePath = i.getImg_path();
							 Log.e("TAG","i.imagepath is:- "+ i.getImg_path());
							ImageWallpaper.imageName = i.name;
							Intent intent = new Intent(ImageList.this,
									CropImage.class);
							intent.putExtra("image-path", ImageWallpaper.imagePath);
							intent.putExtra("scale", true);
					

							// The folder is created first so the parent directory of the output
							// path exists before CropImage writes to it.
							File f = new File(Environment
									.getExternalStorageDirectory()
									+ "/WallpapersHub/");

							if (!f.exists())
								f.mkdirs();
							 Log.e("TAG","came 2 ");
							// For example, the name "sunset.jpg" gives the external storage root +
							// "/WallpapersHub/sunset.jpg".
							savePath = Environment.getExternalStorageDirectory()
							+ "/WallpapersHub/"
							+ i.getName();
							intent.putExtra("output",savePath);
							 Log.e("TAG","came 3");
							 // The request code 1 is not checked in onActivityResult, which
							 // handles any returned result.
							 startActivityForResult(intent, 1);
						}



					});

					mProgressDialog.dismiss();
				} else {
					mProgressDialog.dismiss();
					showNetworkError();
				}

			} catch (Exception e) {
				Log.e(TAG, "Error in Parsing JSON : " + e.getMessage());
			}

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ResultType 1 shows the wallpaper-set toast and 2 shows the saved-path toast; any other
		// value shows nothing.
		if (data != null && data.getExtras().containsKey("ResultType")) {
			if (data.getExtras().getInt("ResultType") == 1)
				Toast.makeText(ImageList.this, "Wallpaper Set Successfully",
						Toast.LENGTH_SHORT).show();
			else if (data.getExtras().getInt("ResultType") == 2)
				Toast.makeText(ImageList.this,
						"Wallpaper saved at " + savePath, Toast.LENGTH_SHORT)
						.show();
		}
	}

	public void showNetworkError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"Error in connecting to Network.\nPlease check network connection and try again. ")
				.setTitle("Droid HD Wallpaper").setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					finish();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Message what 1 opens a mail chooser for feedback. Returning false lets Handler's own
	 * handleMessage run as well.
	 */
	public Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Intent email = new Intent(Intent.ACTION_SEND);
				email.putExtra(Intent.EXTRA_EMAIL,
						new String[] { "feedback@mail.example" });
				email.putExtra(Intent.EXTRA_SUBJECT,
						"Droid Wallpaper Feedback");
				email.setType("message/rfc822");
				startActivity(Intent.createChooser(email, "Send Mail"));
				break;
			default:
				break;
			}
			return false;
		}
	});

}
