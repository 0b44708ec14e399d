/*
 * Hosts the two main tabs in a ViewPager, keeps the tab labels' selected state in step with the
 * page, and opens the search screen. It records the screen orientation in Constant.hs_screen,
 * which SearchActivity reads to choose the portrait or landscape web page.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.fragment.CollectFragment;
import com.zenmerix.dongjianpu.fragment.MineFragment;

public class MainActivity extends AppCompatActivity {
    /**
     * getItem returns these instances, and the page listener and onConfigurationChanged call them
     * directly.
     */
    private final CollectFragment collectFragment = new CollectFragment();
    private final MineFragment mineFragment = new MineFragment();
    private ViewPager viewPager;
    private TextView tabCollect;
    private TextView tabMine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.main_pager);
        tabCollect = findViewById(R.id.main_tab_collect);
        tabMine = findViewById(R.id.main_tab_mine);
        // This behaviour is what reports visibility to CollectFragment.setUserVisibleHint.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? collectFragment : mineFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // Showing the collect tab again refreshes its list.
                if (position == 0) collectFragment.updateData();
            }
        });
        tabCollect.setOnClickListener(v -> viewPager.setCurrentItem(0));
        tabMine.setOnClickListener(v -> viewPager.setCurrentItem(1));
        findViewById(R.id.main_search).setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class)));
        // onPageSelected does not fire for the page the pager starts on, so the tab state for page
        // 0 is set here.
        selectTab(0);
    }

    private void selectTab(int position) {
        tabCollect.setSelected(position == 0);
        tabMine.setSelected(position == 1);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        Constant.hs_screen = isLand ? 1 : 0;
        collectFragment.setBoomWeight(isLand);
    }
}
