/*
 * Shows a grid of training photos and enlarges a photo in a dialog when it is tapped. The
 * constructor builds the display options and configures the shared ImageLoader singleton with
 * them. getView recycles cells, loads the photo, animates it, and attaches a click listener that
 * passes that cell's picture URL to showBigImage. showBigImage inflates a dialog layout, hides its
 * buttons, and loads the same URL with the same options, so the picture can come from the cache.
 */
package com.alretec.tsr.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.alretec.tsr.R;
import com.alretec.tsr.model.MyTrainingPhotoDataSet;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class MyTrainingGoalPhotoDataAdapter extends BaseAdapter
{
	private Context mContext;
	/**
	 * Holds the caller's list; the new list made in the constructor is replaced at once.
	 */
	private ArrayList<MyTrainingPhotoDataSet> mStringDashBoardItemName; 

	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	public MyTrainingGoalPhotoDataAdapter(Context c,ArrayList<MyTrainingPhotoDataSet> itemName)
	{
		this.mContext = c;
		mStringDashBoardItemName=new ArrayList<MyTrainingPhotoDataSet>();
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
	 * Loads at priority 3, limits decoded images to 480x800, and uses a 2,097,152-byte memory
	 * cache and a 314,572,800-byte disc cache named by MD5 of the URI. Requests are handled newest
	 * first.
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
	public MyTrainingPhotoDataSet getItem(int position) {
		// Get the data item at the specified position.
		return mStringDashBoardItemName.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Get the adapter item ID.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder viewholder;
		// if view is not available than inflate the layout for list items
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates only when no recycled cell is offered; the tag keeps the holder for reuse.
			convertView = inflater.inflate(R.layout.grid_view_list_item, null);
			viewholder = new ViewHolder(convertView);
			convertView.setTag(viewholder);
		}
		else {
			viewholder = (ViewHolder) convertView.getTag();			
		}

		imageLoader.displayImage(mStringDashBoardItemName.get(position).getPicture(), viewholder.dashBoardItemImageView, options);
		// Scales from zero to full size around the image's centre over 300 ms, overshooting before
		// it settles.
		ScaleAnimation scale=new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		scale.setDuration(300);
		scale.setInterpolator(new OvershootInterpolator());

		viewholder.dashBoardItemImageView.startAnimation(scale);

		// The listener is replaced on every bind, so a recycled cell opens the photo of its
		// current item rather than an earlier one.
		viewholder.dashBoardItemImageView.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The URL is trimmed of surrounding whitespace before loading; getPicture must not
				// return null.
				showBigImage(mStringDashBoardItemName.get(position).getPicture().toString().trim());
			}
		});

		return convertView;
	}

	/**
	 * Sizes the dialog to 90% of the screen width and 70% of its height, truncated to whole
	 * pixels; on a 1080x1920 screen that gives 972x1344.
	 */
	private void showBigImage(String picurl)
	{
		final Dialog enterPinDialog = new Dialog(mContext);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		int width = mContext.getResources().getDisplayMetrics().widthPixels;
		int height = mContext.getResources().getDisplayMetrics().heightPixels;

		int dialogheight = (int) (height * 0.7);
		int dialogwidth = (int) (width * 0.9);

		View view = inflater.inflate(R.layout.alert_dialog_image_details, null);

		ImageView photo=(ImageView)view.findViewById(R.id.image_view_details_dilog);

		Button lShareButton=(Button)view.findViewById(R.id.galery_share_button);
		Button lDeleteButton=(Button)view.findViewById(R.id.galery_delete_button);
		Button lUpdateButton=(Button)view.findViewById(R.id.galery_share_update);

		// The layout carries share, delete and update buttons; all three are hidden so this dialog
		// only shows the photo.
		lShareButton.setVisibility(View.GONE);
		lDeleteButton.setVisibility(View.GONE);
		lUpdateButton.setVisibility(View.GONE);

		imageLoader.displayImage(picurl, photo, options); 

		// Android requires requestWindowFeature before setContentView. setLayout comes after the
		// content is set, so the computed size applies to the shown window.
		enterPinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		enterPinDialog.setContentView(view);
		enterPinDialog.getWindow().setLayout(dialogwidth,dialogheight);
		enterPinDialog.show();
	}

	/**
	 * Keeps the cell's ImageView so findViewById runs once per inflated cell.
	 */
	static class ViewHolder	{
		private ImageView dashBoardItemImageView;

		public ViewHolder(View view) {
			dashBoardItemImageView =  (ImageView) view.findViewById(R.id.galery_adapter_item_imageview);
		}
	}
}
