/*
 * Shows one of four tab pages in a single container and keeps the other pages alive but hidden.
 * The fragments array and the tabs array pair by index. Each tab click calls showTab with that
 * index, and showTab adds the page on its first visit, shows it on later ones, hides every other
 * added page and colours the tab labels.
 */
package com.mimemex.stone2;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mimemex.stone2.fragment.ArticleFragment;
import com.mimemex.stone2.fragment.ExpoFragment;
import com.mimemex.stone2.fragment.HomeFragment;
import com.mimemex.stone2.fragment.MyFragment;
import com.mimemex.stone2.util.GlobalVars;

/**
 * 主页：首页、案例、攻略、我的 四个标签
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * All four pages are created along with the activity, in the same order as the tabs array
     * (home, expo, article, my).
     */
    private Fragment[] fragments = {new HomeFragment(), new ExpoFragment(), new ArticleFragment(), new MyFragment()};
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Stores the screen width in GlobalVars for other screens to read.
        GlobalVars.width = getResources().getDisplayMetrics().widthPixels;
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_expo),
                findViewById(R.id.tab_article), findViewById(R.id.tab_my)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        // Clicking the tab that is already shown runs showTab again; showing a fragment that is
        // visible and hiding the hidden ones changes nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    /**
     * 显示第index个标签，第一次显示时才加入
     */
    private void showTab(int index) {
        // Example with index 2: fragment 2 is added on the first visit and shown on later ones,
        // while fragments 0, 1 and 3 are hidden if they were added. Tab 2 turns 0091ff and the
        // rest turn black. Hidden pages keep their views and state.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                if (fragments[i].isAdded()) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.add(R.id.main_content, fragments[i]);
                }
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.color_0091ff : R.color.black));
        }
        transaction.commit();
    }
}
