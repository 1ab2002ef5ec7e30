/*
 * Holds one image record that WebAdapter fills from one element of the service's JSON array; the
 * getters only read the public fields.
 */
package com.normenex.wallappers.latest;

/**
 * One wallpaper of the web service: its id, file name, full image URL and thumbnail URL.
 */
public class Image {
	public int id;
	public String name;
	public String img_path;
	public String thumb_path;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImg_path() {
		return img_path;
	}

	public String getThumb_path() {
		return thumb_path;
	}
}
