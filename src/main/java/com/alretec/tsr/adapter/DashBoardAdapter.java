/*
 * Shows one list row per horse: its name, its picture, and up to three optional badge images read
 * from getHorseMedal, getHorseSach and getHorseRossets, where an empty string means the badge is
 * absent. The constructor builds the display options first and then configures the shared
 * ImageLoader singleton, because the configuration uses those options as its defaults. getView
 * reuses recycled rows through ViewHolder and fills them from the item at the given position. The
 * loader then fetches each image asynchronously and caches it in memory and on disk.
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
import com.alretec.tsr.model.DashBoardHorseData;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class DashBoardAdapter  extends BaseAdapter{

	private Context mContext;	
	/**
	 * Holds the caller's own list, not a copy, so getCount and getItem always read its current
	 * contents.
	 */
	private ArrayList<DashBoardHorseData> mHorseListDetails;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	public DashBoardAdapter(Context c, ArrayList<DashBoardHorseData> horselist)
	{
		this.mContext = c;		
		this.mHorseListDetails = horselist;
		imageLoader=ImageLoader.getInstance();

		// The stub, empty-URI and failure images are all default_small_img, so a recycled row
		// shows that placeholder until the new horse's picture arrives.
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

	@Override
	public int getCount() {
		return mHorseListDetails.size();
	}

	@Override
	public DashBoardHorseData getItem(int position) {
		return (DashBoardHorseData) mHorseListDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever the list is reordered.
		return position;
	}
	
	/**
	 * Runs loads at priority NORM_PRIORITY - 2 = 3, caps decoded images at 480x800, and limits the
	 * memory cache to 2 * 1024 * 1024 = 2,097,152 bytes and the disc cache to 314,572,800 bytes.
	 * Disc files are named by the MD5 of their URI, and LIFO order serves the newest requests
	 * first, such as rows just scrolled into view.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewholder;
		// if view is not available than inflate the layout for list items
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.dashboard_list_item_layout, null);
			viewholder = new ViewHolder(convertView);
			convertView.setTag(viewholder);
		}
		else 
		{
			viewholder = (ViewHolder) convertView.getTag();			
		}

		// Grows from zero to full size around the view's own centre over 300 ms, and the overshoot
		// interpolator passes full size briefly before settling. One instance is started on every
		// shown image, so they pop in together.
		ScaleAnimation scale=new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		scale.setDuration(300);
		scale.setInterpolator(new OvershootInterpolator());

		viewholder.horsename.setText(mHorseListDetails.get(position).getHorseName());
		imageLoader.displayImage(mHorseListDetails.get(position).getHorsePicture(), viewholder.mImageView, options);
		viewholder.mImageView.startAnimation(scale);

		// A badge is shown and loaded only when its URL is non-empty. Otherwise GONE hides it and
		// frees its space, so a recycled row cannot keep a badge from an earlier horse. For
		// example, medal "" with a rossets URL gives a hidden medal and an animated rossets image.
		// The getter must not return null, since equals is called on its result.
		if(!mHorseListDetails.get(position).getHorseMedal().equals(""))
		{
			viewholder.mImageViewMedal.setVisibility(View.VISIBLE);
			imageLoader.displayImage(mHorseListDetails.get(position).getHorseMedal(), viewholder.mImageViewMedal, options);
			viewholder.mImageViewMedal.startAnimation(scale);
		}
		else if(mHorseListDetails.get(position).getHorseMedal().equals(""))
		{
			viewholder.mImageViewMedal.setVisibility(View.GONE);
			
		}

		// Same show-or-hide rule for the sach image.
		if(!mHorseListDetails.get(position).getHorseSach().equals(""))
		{
			viewholder.mImageViewSach.setVisibility(View.VISIBLE);
			imageLoader.displayImage(mHorseListDetails.get(position).getHorseSach(), viewholder.mImageViewSach, options);
			viewholder.mImageViewSach.startAnimation(scale);
		}
		else if(mHorseListDetails.get(position).getHorseSach().equals(""))
		{
			viewholder.mImageViewSach.setVisibility(View.GONE);
			
		}
		
		
		// Same show-or-hide rule for the rossets image.
		if(!mHorseListDetails.get(position).getHorseRossets().equals(""))
		{
			viewholder.mImageViewRowsets.setVisibility(View.VISIBLE);
			imageLoader.displayImage(mHorseListDetails.get(position).getHorseRossets(), viewholder.mImageViewRowsets, options);
			viewholder.mImageViewRowsets.startAnimation(scale);
		}
		else if(mHorseListDetails.get(position).getHorseRossets().equals(""))
		{
			viewholder.mImageViewRowsets.setVisibility(View.GONE);
			
		}
		
		imageLoader.pause();
		imageLoader.resume();        	
		return convertView;
	}
	
	/**
	 * Caches a row's five views, found once when the row is inflated.
	 */
	static class ViewHolder	{

		private TextView horsename;
		private ImageView mImageView;
		private ImageView mImageViewMedal;
		private ImageView mImageViewSach;
		private ImageView mImageViewRowsets;

		public ViewHolder(View view) {
			horsename = (TextView) view.findViewById(R.id.dashboard_list_item_horse_name);
			mImageView = (ImageView) view.findViewById(R.id.dashboard_item_list_item_image_view_horse);
			mImageViewMedal = (ImageView) view.findViewById(R.id.dashboaard_list_item_image_viewmadel);
			mImageViewSach = (ImageView) view.findViewById(R.id.dashboaard_list_item_image_viewaward);
			mImageViewRowsets= (ImageView) view.findViewById(R.id.dashboaard_list_item_image_rosests);
			
		}	
	}
}
