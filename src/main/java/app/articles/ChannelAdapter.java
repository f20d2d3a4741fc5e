/*
 * Shows live channels in a RecyclerView as three row kinds: notices, section headers and channel
 * tiles. getItemViewType picks the kind from each Channel's notice flag and header value, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills the holder; for tiles it
 * also sizes the image by screen orientation and forwards taps to the OnChannelClickListener given
 * to the constructor.
 */
package app.articles;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.holders.LiveChannelHeaderViewHolder;
import app.feed.holders.LiveChannelNoticeViewHolder;
import app.feed.holders.LiveChannelViewHolder;

import com.fendevik.nabd.model.Channel;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	
	/**
	 * Public and read directly by getChannel and the item methods; any change to it needs a notify
	 * call from the owner.
	 */
	public ArrayList<Channel> channels;
	private Activity activity;
	private LayoutInflater inflater;
	private OnChannelClickListener listener;
	private LiveChannelHeaderViewHolder headerHolder;
	private  LiveChannelViewHolder channelHolder;
	private LiveChannelNoticeViewHolder noticeHolder;

	public ChannelAdapter(Activity activity, ArrayList<Channel> channels, OnChannelClickListener listener){
		this.activity = activity;
		this.channels = channels;
		this.inflater = (LayoutInflater) activity.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE); 
		this.listener = listener;
		setHasStableIds(true);
	}

	public Channel getChannel(int position){
		return channels.get(position);
	}
	
	public int getItemCount() {
		return channels.size();
	}
	
	/**
	 * Ids come from Channel.hashCode, which the stable-ids mode set in the constructor relies on.
	 */
	public long getItemId(int i){
		return channels.get(i).hashCode();
	}
	
	/**
	 * The notice flag wins over the header value, so a notice with header "1" still gets type 82.
	 * Anything that is neither gets 81, the tile.
	 */
	public int getItemViewType(int position){
		if(channels.get(position).getNotice())
			return 82;
		else if(channels.get(position).getChannelHeader().equals("1"))
			return 80;
		else
			return 81;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		final Channel channel = channels.get(position);
		if (holder instanceof LiveChannelNoticeViewHolder) {
			noticeHolder = (LiveChannelNoticeViewHolder)holder;
			noticeHolder.noticeText.setText(channel.getNoticeText());

		} else if (holder instanceof LiveChannelHeaderViewHolder) {
			headerHolder = (LiveChannelHeaderViewHolder)holder;
			headerHolder.headerText.setText(channel.getChannelName());

		} else if(holder instanceof LiveChannelViewHolder){
			channelHolder = (LiveChannelViewHolder) holder;
			channelHolder.channelTitle.setText(channel.getChannelName());
			// Portrait reads getChannelSize and landscape reads getChannelSizeLand. "single",
			// "double" and "triple" give ratios 1.91, 4.26 and 5.08, and any other value leaves
			// the ratio the view already had.
			if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				switch (channel.getChannelSize()) {
					case "double":
						channelHolder.channelImage.setAspectRatio(4.26f);

						break;
					case "single":
						channelHolder.channelImage.setAspectRatio(1.91f);
						break;
					case "triple":
						channelHolder.channelImage.setAspectRatio(5.08f);
						break;
					default:

						break;
				}
			}

			else if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){

				switch (channel.getChannelSizeLand()) {
					case "double":
						channelHolder.channelImage.setAspectRatio(4.26f);

						break;
					case "single":
						channelHolder.channelImage.setAspectRatio(1.91f);

						break;
					case "triple":
						channelHolder.channelImage.setAspectRatio(5.08f);

						break;
					default:

						break;
				}
			}

			Uri uri = Uri.parse(channel.getChannelImage());
			channelHolder.channelImage.setImageURI(uri);

			channelHolder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is the one captured at bind time and is passed to the listener
					// together with the channel.
					listener.onItemClick(v, position, channel);
				}
			});

		}
	}


	/**
	 * Types 80 and 82 get the header and notice layouts; every other type, including 81, gets the
	 * tile layout. The holder is also kept in the matching field.
	 */
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Determine the type of view to create based on the view type
		View view;
		if (viewType == 80) {
			view = inflater.inflate(R.layout.live_channels_header_view,
				        parent, false);
			return headerHolder = new LiveChannelHeaderViewHolder(view);
		}
		else if(viewType == 82){
			view = inflater.inflate(R.layout.live_channels_notice_view,
					parent, false);
			return noticeHolder = new LiveChannelNoticeViewHolder(view);
		}
		else{
			view = inflater.inflate(R.layout.live_channel_gridview_item,
					parent, false);
			return channelHolder = new LiveChannelViewHolder(view);
		}
	}
	



	/**
	 * Callback for taps on channel tiles; header and notice rows get no click listener in this
	 * adapter.
	 */
	public interface OnChannelClickListener  {
	    void onItemClick(View itemView, int pos, Channel channel);
	}
	

}
