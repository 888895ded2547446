/*
 * Shows ArticleNWorks rows with a title, category, issue date, content stripped down to CJK
 * ideographs, and an optional image that Glide loads from the server's upload path. Row views are
 * reused through a ViewHolder stored in the view tag. Tapping a row opens ActicleDetailActivity
 * with a page URL built from the connection URL and the article's ID.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimemex.stone2.ActicleDetailActivity;
import com.mimemex.stone2.PO.ArticleNWorks;
import com.mimemex.stone2.R;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.TimeUtil;

import java.util.List;

public class HomeExpoAndArticleAdapter extends BaseAdapter {

	Context context;
	List<ArticleNWorks> lists;;
	protected DisplayImageOptions ListOptions;
	protected ImageLoader imageLoader ;

	public HomeExpoAndArticleAdapter(Context context,List<ArticleNWorks> lists) {
		this.context = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder =null;
		// A new row is inflated only when there is nothing to reuse; a reused row gets its holder
		// back from the tag.
		if (convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.homepage_expo_item,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		ArticleNWorks articleNWorks = lists.get(position);
		holder.tv_articleTitle.setText(articleNWorks.getArticleTitle());
		holder.tv_isArticle.setText(articleNWorks.getCategoryName());
		holder.tv_issueDate.setText(TimeUtil.getTimeYMD(articleNWorks.getIssueDate()));
		// Removes every character outside U+4E00 to U+9FA5, so "Hello 你好!" shows as "你好"; a null
		// article content makes this throw.
		holder.tv_articleContent.setText(articleNWorks.getArticleContent().replaceAll("[^\\u4e00-\\u9fa5]",""));
		// Writes the same filtered text to standard output.
		System.out.println(articleNWorks.getArticleContent().replaceAll("[^\\u4e00-\\u9fa5]", ""));
		final String path = GlobalVars.ConnectionUrl + "upload/" + articleNWorks.getMediaFile();
		// An image is only loaded when there is a media file; otherwise a recycled row drops its
		// old image for the layout's placeholder.
		if (articleNWorks.getMediaFile() != null) {
			Glide.with(context).load(path).into(holder.img_mediaFile);
		} else {
			Glide.with(context).clear(holder.img_mediaFile);
			holder.img_mediaFile.setImageResource(R.mipmap.nocover);
		}

		// The listener is replaced on every bind, so a reused row opens the article at its current
		// position.
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context,  ActicleDetailActivity.class);
				// Builds the page URL as the connection URL followed by
				// "m/view/artcileDetails.html?id=" and the article ID, looked up in the list when
				// the row is tapped.
				intent.putExtra("url", GlobalVars.ConnectionUrl+"m/view/artcileDetails.html?id="+lists.get(position).getArticleID());
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	class ViewHolder {

		TextView tv_issueDate,tv_isArticle,tv_articleTitle,  tv_articleContent;
		LinearLayout itemLayout;
		ImageView img_mediaFile;
		ViewHolder(View view) {

			this.tv_issueDate = (TextView) view.findViewById(R.id.tv_issueDate);
			this.tv_isArticle = (TextView) view.findViewById(R.id.tv_isArticle);
			this.tv_articleContent = (TextView) view.findViewById(R.id.tv_articleContent);
			this.tv_articleTitle = (TextView) view.findViewById(R.id.tv_articleTitle);
			this.itemLayout = (LinearLayout) view.findViewById(R.id.itemLayout);
			this.img_mediaFile = (ImageView) view.findViewById(R.id.img_mediaFile);


		}
	}

}
