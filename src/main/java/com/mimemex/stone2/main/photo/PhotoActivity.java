/*
 * Full-screen pager over one of Bimp's shared bitmap lists, opened at the index passed as ID. In
 * edit mode the delete button removes the current picture from Bimp.drr and Bimp.bmp together and
 * lowers Bimp.max, which keeps the three aligned. The pager then rebuilds every page, and the
 * screen closes once no picture is left.
 */
package com.mimemex.stone2.main.photo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mimemex.stone2.R;
import com.mimemex.stone2.main.photo.util.Bimp;

import java.util.List;

/**
 * 查看图片："isLook" 为 true 时预览 Bimp.bmp1；为 false 时翻看已选的 Bimp.bmp，可删除。
 * "ID" 是先显示的那一张。
 */
public class PhotoActivity extends AppCompatActivity {
	private List<Bitmap> bitmaps;
	private ViewPager pager;
	private PagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		boolean isLook = getIntent().getBooleanExtra("isLook", false);
		// The list is used by reference, so removals from Bimp.bmp show up in the pager without
		// copying.
		bitmaps = isLook ? Bimp.bmp1 : Bimp.bmp;
		pager = (ViewPager) findViewById(R.id.photo_pager);
		adapter = new PagerAdapter() {
			@Override
			public int getCount() {
				return bitmaps.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(PhotoActivity.this);
				image.setImageBitmap(bitmaps.get(position));
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public int getItemPosition(Object object) {
				// Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so
				// after a delete the following pictures move into place.
				return POSITION_NONE;
			}
		};
		pager.setAdapter(adapter);
		pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
		TextView delete = (TextView) findViewById(R.id.photo_delete);
		// Delete only edits Bimp.bmp, so it is hidden while previewing bmp1.
		if (isLook) {
			delete.setVisibility(View.GONE);
		}
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = pager.getCurrentItem();
				Bimp.drr.remove(index);
				Bimp.bmp.remove(index);
				Bimp.max -= 1;
				if (Bimp.bmp.size() == 0) {
					finish();
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
}
