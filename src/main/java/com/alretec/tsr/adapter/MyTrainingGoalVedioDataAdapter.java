/*
 * Shows a grid of training-goal pictures. The constructor keeps the caller's list and builds
 * display options that use one placeholder drawable while loading, for an empty URI and on
 * failure. It then configures the process-wide ImageLoader singleton with those options. getView
 * recycles cells through a ViewHolder kept in the view tag, asks the shared loader to fetch the
 * item's picture URL into the cell's ImageView, and plays a scale-in animation on each bind.
 * Because the loader is a singleton, every new adapter runs the configuration again before any
 * image is shown.
 */
package com.alretec.tsr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alretec.tsr.R;
import com.alretec.tsr.model.MyTrainingVideodataSet;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class MyTrainingGoalVedioDataAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<MyTrainingVideodataSet> mStringDashBoardItemName;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public MyTrainingGoalVedioDataAdapter(Context c,
			ArrayList<MyTrainingVideodataSet> itemName) {
		mContext = c;
		mStringDashBoardItemName = new ArrayList<MyTrainingVideodataSet>();
		// The list is held by reference, not copied, so later changes by the caller show up in
		// getCount and getView.
		mStringDashBoardItemName = itemName;
		this.imageLoader = ImageLoader.getInstance();
		// options must be built before configureDefaultImageLoader runs, because that method hands
		// options to the loader as its default display options.
		this.options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_small_img).cacheInMemory(true)
				.cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.default_small_img)
				.showImageOnFail(R.drawable.default_small_img).build();
		configureDefaultImageLoader(mContext);
	}

	/*** Configure a default instance of ImageLoader */
	public void configureDefaultImageLoader(Context context) {
		// Decoded images are limited to 480x800 for both the memory cache and the disk cache, to
		// cap the memory each cell's bitmap takes.
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.MIN_PRIORITY + 2)
				 .defaultDisplayImageOptions(options)
				.memoryCacheExtraOptions(480, 800)
				.diskCacheExtraOptions(480, 800, null)
				.memoryCache(new WeakMemoryCache()).memoryCache(new LruMemoryCache(2 * 1024 * 1024));

		config.memoryCacheSize(2 * 1024 * 1024); // 2 Mb
		config.discCacheSize(300 * 1024 * 1024); // 300 Mb
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());

		// LIFO serves the most recently requested image first, so cells that just scrolled into
		// view load ahead of ones already scrolled away.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		ImageLoader.getInstance().init(config.build());
	}

	public int getCount() {
		return mStringDashBoardItemName.size();
	}

	public MyTrainingVideodataSet getItem(int position) {
		return mStringDashBoardItemName.get(position);
	}

	public long getItemId(int position) {
		// The id is the position itself, so an id keeps meaning the same item only while the list
		// order stays fixed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A layout is inflated only when no recycled view is offered, and the holder goes into the
		// tag so recycled views skip the findViewById lookup.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) mContext
					.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.grid_view_list_item,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled cell's ImageView is pointed at the new position's URL, which replaces
		// whatever the cell showed before.
		this.imageLoader.displayImage(mStringDashBoardItemName.get(position)
				.getPicture(), holder.dashBoardItemImageView, options);
		// Scales from 0 to full size around the view's centre (pivot 0.5, 0.5 of itself) over 300
		// ms. The overshoot interpolator briefly passes full size before settling. It runs on
		// every bind, including cells that scroll back into view.
		ScaleAnimation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale.setDuration(300);
		scale.setInterpolator(new OvershootInterpolator());
		holder.dashBoardItemImageView.startAnimation(scale);
		return convertView;
	}

	/**
	 * Holds the one ImageView looked up when a cell is inflated.
	 */
	static class ViewHolder {
		private ImageView dashBoardItemImageView;

		public ViewHolder(View view) {
			dashBoardItemImageView = (ImageView) view
					.findViewById(R.id.galery_adapter_item_imageview);
		}
	}
}
