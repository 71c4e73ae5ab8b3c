/*
 * Shows a grid of horses and ponies, each cell holding a picture and a name shortened to fit. The
 * constructor builds the display options and then configures the shared ImageLoader singleton with
 * them. getView recycles cells through ViewHolder, sets the name text, starts the asynchronous
 * picture load and plays a pop-in animation. The adapter reads the caller's list directly, so
 * counts and items follow that list.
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
import android.widget.TextView;

import com.alretec.tsr.R;
import com.alretec.tsr.model.HorsePoniesDataSet;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class HorsesPoniesDataAdaper extends BaseAdapter {
	
	private Context mContext;
	private ArrayList<HorsePoniesDataSet> mStringDashBoardItemName; 

	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	public HorsesPoniesDataAdaper(Context c,ArrayList<HorsePoniesDataSet> itemName)
	{
		this.mContext = c;
		mStringDashBoardItemName=new ArrayList<HorsePoniesDataSet>();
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
	 * Loads at priority 3, caps decoded images at 480x800, and keeps 2,097,152 bytes in memory and
	 * 314,572,800 bytes on disc. Disc files are named by the MD5 of the URI, and the newest
	 * requests load first.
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
	public HorsePoniesDataSet getItem(int position) {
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
			// Inflates a new cell only when none is recycled, storing its holder as the tag for
			// later reuse.
			convertView = inflater.inflate(R.layout.horses_ponies_grid_view_item_layout, null);
			viewholder = new ViewHolder(convertView);
			convertView.setTag(viewholder);
		}
		else {
			viewholder = (ViewHolder) convertView.getTag();			
		}
		// The colour is set on every bind, so recycled cells always show black text.
		viewholder.mHorsename.setTextColor(mContext.getResources().getColor(R.color.color_black));
		
		// Names of 8 or more characters keep their first 7 and gain "..". For example,
		// "Thunderbolt" (11 characters) becomes "Thunder..", and "Blizzard" (8) becomes
		// "Blizzar..", while "Storm" (5) is shown whole. The name must not be null, since length
		// is called on it.
		if(mStringDashBoardItemName.get(position).getHorseName().length()>=8)
		{
		viewholder.mHorsename.setText(mStringDashBoardItemName.get(position).getHorseName().substring(0,7)+"..");
		}
		else if(mStringDashBoardItemName.get(position).getHorseName().length()<8)
			{
			viewholder.mHorsename.setText(mStringDashBoardItemName.get(position).getHorseName());
			}
		// An empty or failing URL falls back to default_small_img through options.
		imageLoader.displayImage(mStringDashBoardItemName.get(position).getHorseImageUrl(), viewholder.mHorseImage, options);

		// Grows from zero to full size around the image's centre in 300 ms, overshooting before
		// settling.
		ScaleAnimation scale=new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		scale.setDuration(300);
		scale.setInterpolator(new OvershootInterpolator());
		
		viewholder.mHorseImage.startAnimation(scale);
		return convertView;
	}

	/**
	 * Holds a cell's picture and name views, found once when the cell is inflated.
	 */
	static class ViewHolder	{
		private TextView mHorsename;
		private ImageView mHorseImage;

		public ViewHolder(View view) {
			mHorseImage = (ImageView) view.findViewById(R.id.horses_ponies_adapter_item_imageview);
			mHorsename = (TextView) view.findViewById(R.id.horse_name_text_view_grid_item);
		}
	}

}
