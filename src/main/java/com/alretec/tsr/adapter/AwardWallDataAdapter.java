/*
 * Adapter for a grid of award pictures, where each item is an image URL that Universal Image
 * Loader fetches into the cell's ImageView. A default picture shows while loading, for an empty
 * URI and on failure. The constructor builds the display options first and then initialises the
 * shared ImageLoader singleton with them, so the options must exist before
 * configureDefaultImageLoader runs. Every call to getView also plays a 300 ms pop-in animation on
 * its cell.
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
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

/**
 * Shows one award picture (a URL) per grid cell of the award wall.
 */
public class AwardWallDataAdapter extends BaseAdapter
{
	private Context mContext;
	private ArrayList<String> mAwardPic;

	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	public AwardWallDataAdapter(Context c, ArrayList<String> awardPic)
	{
		this.mContext = c;
		this.mAwardPic = awardPic;
		imageLoader = ImageLoader.getInstance();

		// Memory and disk caching are both on, and default_small_img stands in for the stub, the
		// empty-URI case and the failure case alike.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_small_img)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.showImageForEmptyUri(R.drawable.default_small_img)
		.showImageOnFail(R.drawable.default_small_img)
		.build();
		//Create the default configuration and initialize the ImageLoader.
		configureDefaultImageLoader(mContext);
	}

	/**
	 * Configures the process-wide ImageLoader. LIFO order loads the most recently requested cells
	 * first, which are the ones just scrolled into view. The memory cache size is 2 * 1024 * 1024
	 * = 2097152 bytes and the disk cache limit is 300 * 1024 * 1024 bytes.
	 */
	public void configureDefaultImageLoader(Context context) {
		//Create default imageLoader configuration.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.defaultDisplayImageOptions(options)
		.memoryCacheExtraOptions(480, 800)
		.diskCacheExtraOptions(480, 800, null)
		.memoryCache(new WeakMemoryCache())
		.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
		.memoryCacheSize(2 * 1024 * 1024)
		.discCacheSize(300 * 1024 * 1024)
		.diskCacheFileNameGenerator(new Md5FileNameGenerator())
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.build();
		//Initialize ImageLoader instance.
		imageLoader.init(config);
	}

	@Override
	public int getCount() {
		return mAwardPic.size();
	}

	@Override
	public String getItem(int position) {
		return mAwardPic.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewholder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.grid_view_list_item, null);
			viewholder = new ViewHolder(convertView);
			convertView.setTag(viewholder);
		}
		else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		// Runs for new and recycled cells alike, so a recycled cell always gets the URL for this
		// position.
		imageLoader.displayImage(mAwardPic.get(position), viewholder.awardImageView, options);

		// Scales from zero to full size about the view's centre (pivot at 0.5 of its own width and
		// height). The overshoot interpolator makes it pass full size briefly before it settles.
		ScaleAnimation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		scale.setDuration(300);
		scale.setInterpolator(new OvershootInterpolator());
		viewholder.awardImageView.startAnimation(scale);
		return convertView;
	}

	static class ViewHolder {
		private ImageView awardImageView;

		public ViewHolder(View view) {
			awardImageView = (ImageView) view.findViewById(R.id.galery_adapter_item_imageview);
		}
	}
}
