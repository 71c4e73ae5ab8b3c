/*
 * Fills a grid with one image per gallery entry, taken from each entry's getmStringHorseImage URL.
 * The constructor builds the display options and then configures the shared ImageLoader singleton
 * with them as defaults. getView recycles cells through ViewHolder, starts the asynchronous image
 * load, and plays a scale-up animation on the image.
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
import com.alretec.tsr.model.GeloryDataSet;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class GalleryDataAdapter extends BaseAdapter	
{

	private Context mContext;
	/**
	 * Ends up holding the caller's list, not a copy; the new list created in the constructor is
	 * replaced on the very next line.
	 */
	private ArrayList<GeloryDataSet> mStringDashBoardItemName; 

	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	public GalleryDataAdapter(Context c,ArrayList<GeloryDataSet> itemName)
	{
		this.mContext = c;
		mStringDashBoardItemName=new ArrayList<GeloryDataSet>();
		this.mStringDashBoardItemName = itemName;
		imageLoader=ImageLoader.getInstance();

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
	 * Loads at thread priority 3 (NORM_PRIORITY - 2), caps decoded images at 480x800, uses a
	 * 2,097,152-byte memory cache and a 314,572,800-byte disc cache keyed by MD5 of the URI, and
	 * serves the newest requests first.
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
		return mStringDashBoardItemName.size();
	}

	@Override
	public GeloryDataSet getItem(int position) {
		// Get the data item at the specified position.
		return mStringDashBoardItemName.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Get the adapter item ID.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder viewholder;
		// if view is not available than inflate the layout for list items
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates and tags a cell only when no recycled one is offered; later calls reuse the
			// holder from the tag.
			convertView = inflater.inflate(R.layout.grid_view_list_item, null);
			viewholder = new ViewHolder(convertView);
			convertView.setTag(viewholder);
		}
		else {
			viewholder = (ViewHolder) convertView.getTag();			
		}

		// An empty URI or a failed load shows default_small_img, per options.
		imageLoader.displayImage(mStringDashBoardItemName.get(position).getmStringHorseImage(), viewholder.dashBoardItemImageView, options);

		// Scales from zero to full size around the cell's centre in 300 ms, overshooting slightly
		// before settling.
		ScaleAnimation scale=new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		scale.setDuration(300);
		scale.setInterpolator(new OvershootInterpolator());
		
		viewholder.dashBoardItemImageView.startAnimation(scale);
		return convertView;
	}

	/**
	 * Keeps the cell's single ImageView so it is looked up once per inflated cell.
	 */
	static class ViewHolder	{
		private ImageView dashBoardItemImageView;

		public ViewHolder(View view) {
			dashBoardItemImageView =  (ImageView) view.findViewById(R.id.galery_adapter_item_imageview);
		}
	}

}
