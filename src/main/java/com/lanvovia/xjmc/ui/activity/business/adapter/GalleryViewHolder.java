/*
 * Holds the logo and name views of one gallery item, tagged on the item view, plus the owning
 * SingleBusinessGalleryAdapter.
 */
package com.lanvovia.xjmc.ui.activity.business.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GalleryViewHolder {
	
	/**IMAGE视图**/
	ImageView imageView;
	
	/**单个标签**/
	TextView nameView;
	
	/**适配器**/
	final SingleBusinessGalleryAdapter adapter;

	/**构造函数**/
	GalleryViewHolder(SingleBusinessGalleryAdapter adapter) {
		this.adapter = adapter;
	}
}
