/*
 * Runs the three-page first-run guide in a ViewPager, with a row of dots marking the current page.
 * onCreate inflates all page views once and keeps them in pageViews, then builds one dot per page.
 * The adapter adds and removes those same views, and the page listener recolours the dots. The
 * enter button on the last page just closes the guide when opened with IsAbout. Otherwise it opens
 * login and clears the first-run flag, so the splash screen routes to login next time.
 */
package com.dalbenix.securitycommunity.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvafen.util.DensityUtil;
import com.qwkj.scsimple.R;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity {
	private Context context;
    /**
     * 点集合
     */
	private ImageView[] dots;
    /**
     * 引导页集合
     */
	private List<View> pageViews = new ArrayList<>();

	/** 是否从关于页面进入 */
	private boolean fromAbout = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_welcome);

		ViewPager vpGuide = (ViewPager) findViewById(R.id.vp_guide);
		// 圆点组
		LinearLayout llDotGroup = (LinearLayout) findViewById(R.id.ll_dot_group);

		// Only changes what the enter button does: close the guide instead of going to login.
		fromAbout = getIntent().getBooleanExtra("IsAbout", false);

		LayoutInflater inflater = getLayoutInflater();
		pageViews.add(inflater.inflate(R.layout.viewpager_welcome_page_a, null));
		pageViews.add(inflater.inflate(R.layout.viewpager_welcome_page_b, null));
		pageViews.add(inflater.inflate(R.layout.viewpager_welcome_page_c, null));
		// Sized from pageViews, so each added page layout gets its own dot.
		dots = new ImageView[pageViews.size()];
		// 每个页面生成一个圆点，第一个为选中状态
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView dot = new ImageView(context);
			// Dots are 9 dp squares; every dot after the first gets a 9 dp left margin as spacing.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            DensityUtil.dp2px(context, 9.0F),
                            DensityUtil.dp2px(context, 9.0F));
			if (i != 0) {
				layoutParams.leftMargin = DensityUtil.dp2px(context, 9.0F);
			}
			dot.setLayoutParams(layoutParams);
			dots[i] = dot;
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.dot_orange);
			} else {
				dots[i].setBackgroundResource(R.drawable.dot_black);
			}
			llDotGroup.addView(dots[i]);
		}
        vpGuide.setAdapter(new DotPagerAdapter());
        vpGuide.setOnPageChangeListener(new DotPageChangeListener());
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pageViews = null;
    }

    private class DotPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int currentPosition) {
            // Ends with the selected dot orange and all others black.
            for (int i = 0; i < dots.length; i++) {
                dots[currentPosition].setBackgroundResource(R.drawable.dot_orange);
                if (currentPosition != i) {
                    dots[i].setBackgroundResource(R.drawable.dot_black);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    private class DotPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));

        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            // Position 2 is the last page, the one expected to hold the enter button; the lookup
            // searches the ViewPager that holds the pages.
            if (position == 2) {
                View enter = container.findViewById(R.id.enter);
                enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fromAbout) {
                                finish();
                        } else {
                            startActivity(new Intent(context, LoginActivity.class));
                            // Clearing first run makes later launches from the splash screen go to
                            // login instead of this guide.
                            com.hyphenate.easeui.util.AppPreferences.getInstance().setFirstRun(false);
                            finish();
                        }

                    }
                });
            }
            // Returning the page view itself lets isViewFromObject match by identity.
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
