/*
 * A two-tab switcher placed above a ViewPager of fragments. Tapping a tab selects its page. The
 * page listener recolours the tabs and forwards the new index to an optional onLayoutListener.
 * Only the (Context, AttributeSet) constructor inflates the layout. addTitle must be called before
 * any page change, because postions reads the tab list that addTitle builds, and addFragment
 * supplies the pages.
 */
package com.mimemex.stone2.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mimemex.stone2.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalArticeLayout extends LinearLayout implements View.OnClickListener{
    public HorizontalArticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
         // Inflates with this view as parent, so the tabs and the pager become children of the
         // layout.
         View vi=LayoutInflater.from(context).inflate(R.layout.horizontallay_articel,HorizontalArticeLayout.this);
        tv1=vi.findViewById(R.id.tv1);
        tv2=vi.findViewById(R.id.tv2);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        viewPage=vi.findViewById(R.id.viewpager);
        viewPage.setOnPageChangeListener(new pageListener());
    }
    int count=1;
    public void setMItem(){
        // Selecting page 1 fires onPageSelected if the page changes, which highlights the second
        // tab.
        viewPage.setCurrentItem(1);
    }
    private onLayoutListener layoutListener;
    public void setOnLayoutListener(onLayoutListener listener){
        this.layoutListener=listener;
    }
    private ViewPager viewPage;
    mAdaprter adaprter;
    private TextView tv1;
    private TextView tv2;
    public void addTitle(int position,String[] strarray){
        tv1.setText(strarray[0]);
        tv2.setText(strarray[1]);
       // The list has to exist before postions, which indexes it.
       setListText();
        // Starts with the first tab highlighted, whichever page the pager shows.
        postions(0);
    }
    private List<TextView> txtviews;
    private void setListText(){
       txtviews=new ArrayList<>();
        txtviews.add(tv1);
        txtviews.add(tv2);
    }

    /**
     * A value of 1 highlights tv2 in blue; any other value, including 0, highlights tv1.
     */
    public void postions(int pos){
        if(pos==1){
            txtviews.get(0).setBackgroundResource(R.drawable.shape_round_left);
            txtviews.get(0).setTextColor(Color.rgb(94,94,94));
            txtviews.get(1).setTextColor(Color.rgb(255,255,255));
            txtviews.get(1).setBackgroundResource(R.drawable.shape_round_right_bule);
        }else{
            txtviews.get(0).setBackgroundResource(R.drawable.shape_round_left_bule);
            txtviews.get(0).setTextColor(Color.rgb(255,255,255));
            txtviews.get(1).setTextColor(Color.rgb(94,94,94));
            txtviews.get(1).setBackgroundResource(R.drawable.shape_round_right);
        }
    }

    public HorizontalArticeLayout(Context context) {
        // No layout is inflated here, so the tab and pager fields stay null and the other methods
        // cannot be used.
        super(context);
    }

    public int ItemIndex(){
        return viewPage.getCurrentItem();
    }
    public void closeViewPageMove(boolean check){
        // Passing true asks the pager's parents not to intercept its touch events; false lets them
        // intercept again.
        viewPage.requestDisallowInterceptTouchEvent(check);
    }

    public void addFragment(List<Fragment> fragmentList, FragmentManager supportFragmentManager){
        // Page count follows the fragment list, while the tabs stay fixed at two.
        adaprter=new mAdaprter(supportFragmentManager,fragmentList);
        viewPage.setAdapter(adaprter);
    }
    @Override
    public void onClick(View view) {
         // Changing the page here also runs pageListener, which does the recolouring.
         switch (view.getId()){
             case R.id.tv1:
                 viewPage.setCurrentItem(0);
                 break;
             case R.id.tv2:
                 viewPage.setCurrentItem(1);
                 break;
         }
    }
    class mAdaprter extends FragmentPagerAdapter{

        public mAdaprter(@NonNull FragmentManager fm) {
            super(fm);
        }
        List<Fragment> fragmetList;
        public mAdaprter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmetList=fragmentList;
        }
        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Positions map directly onto the supplied list, so the list order is the page order.
            return fragmetList.get(position);
        }

        @Override
        public int getCount() {
            return fragmetList.size();
        }
    }

    class pageListener  implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {
            // The listener is told first, then the tabs are recoloured for the selected index.
            if(layoutListener!=null){
                layoutListener.onChange(i);
            }
            postions(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    public interface onLayoutListener{
        void onChange(int index);
    }
}
