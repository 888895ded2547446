/*
 * Holds the views of one expo card and attaches itself as the card's click and long-click handler.
 * Each event is forwarded, along with the holder's position at the time of the event, to whichever
 * listener was given to the constructor.
 */
package com.mimemex.stone2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mimemex.stone2.R;

public class ExpoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

          public  ImageView iv;
		 public TextView tv ;
		LinearLayout layout_expo;
		LinearLayout layopuyd;
		CardView cardView;

	  private MyItemClickListener mListener;
	  private MyItemLongClickListener mLongClickListener;

	  /**
	   * Either listener may be null; events then reach no one.
	   */
	  public ExpoViewHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
		  super(itemView);
		  iv = (ImageView) itemView.findViewById(R.id.masonry_item_img);
		  tv = (TextView) itemView.findViewById(R.id.masonry_item_title);
          layout_expo =(LinearLayout) itemView.findViewById(R.id.layout_expo);
          layopuyd =(LinearLayout) itemView.findViewById(R.id.layopuyd);
          cardView = (CardView)itemView.findViewById(R.id.cardview);
          mListener = listener;
          mLongClickListener = longClickListener;
          itemView.setOnClickListener(this);
          itemView.setOnLongClickListener(this);
	  }

	  @Override
	  public void onClick(View view) {
		  if (mListener != null) {
			  mListener.onItemClick(view, getPosition());
		  }
	  }

	  @Override
	  public boolean onLongClick(View view) {
		  if (mLongClickListener != null) {
			  mLongClickListener.onItemLongClick(view, getPosition());
		  }
		  // Returns true even with no listener, so the long press is always consumed and no
		  // ordinary click follows it.
		  return true;
	  }

	  /**
	   * The position passed is the holder's position when the user clicks, not the one it had when
	   * it was bound.
	   */
	  public interface MyItemClickListener {
		  public void onItemClick(View view, int postion);
	  }

	  public interface MyItemLongClickListener {
		  public void onItemLongClick(View view, int postion);
	  }
}
