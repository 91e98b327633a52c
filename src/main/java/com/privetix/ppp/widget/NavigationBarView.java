/*
 * A four-tab bottom bar that keeps BottomSingleView tabs in step with a ViewPager. A tap or
 * setViewPagerCurrentPosition clears the previous tab, gives the chosen tab progress 1 and jumps
 * the pager there without animation. Swipes pass the scroll offset to a tab, and onPageSelected
 * then moves the full mark. currentPosition records which tab to clear next. setViewPager must be
 * called before any tap, because onClick uses the pager without a null check.
 */
package com.privetix.ppp.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.privetix.app.R;

public class NavigationBarView extends LinearLayout implements View.OnClickListener {
    private BottomSingleView navOne, navTwo, navThree, navFour;
    private Context context;
    private ViewPager viewPager;

    public NavigationBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context);
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public NavigationBarView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#fcfcfc"));
        // With this bar as the root, the inflated tabs are attached directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.navigation_bar, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The tabs are looked up only here, so they stay null until onFinishInflate runs.
        // LayoutInflater calls it after inflating this bar from XML.
        navOne = (BottomSingleView) findViewById(R.id.nav_one);
        navTwo = (BottomSingleView) findViewById(R.id.nav_two);
        navThree= (BottomSingleView) findViewById(R.id.nav_three);
        navFour = (BottomSingleView) findViewById(R.id.nav_four);

        navOne.setOnClickListener(this);
        navTwo.setOnClickListener(this);
        navThree.setOnClickListener(this);
        navFour.setOnClickListener(this);

    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // This replaces any page listener already set on the pager.
        this.viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page of the pair on screen. Halfway between pages 1 and 2, the
            // tab at index 1 gets 0.5. An offset of 0 is skipped, so a settled tab keeps its
            // value.
            if (positionOffset > 0) updateProgress(position,positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // skipPageSelected is set just before a programmatic setCurrentItem, so the resulting
            // callback is consumed here and does not run the tab update a second time.
            if (skipPageSelected) {
               skipPageSelected= false;
            }else {
                // The page is already current when setViewPagerCurrentPosition calls
                // setCurrentItem. No second callback arrives, and that method resets the flag
                // itself.
                clearProgress(currentPosition);
                setViewPagerCurrentPosition(position);

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Starts at 0, but no tab is marked until a tap or a page selection.
     */
    int currentPosition = 0;
    boolean skipPageSelected = false;

    /**
     * Positions outside 0 to 3 change nothing.
     */
    final void updateProgress(int position ,float progress) {
        switch (position){
            case 0:
                navOne.setProgress(progress);
                break;

            case 1:
                navTwo.setProgress(progress);
                break;
            case 2:
                navThree.setProgress(progress);
                break;
            case 3:
                navFour.setProgress(progress);
                break;

        }

    }

    public void setViewPagerCurrentPosition(int position) {
        // The flag must be raised before setCurrentItem, because ViewPager reports the new page
        // during that call. The callback then skips the tab update already done here.
        skipPageSelected = true;
        clearProgress(currentPosition);
        currentPosition = position;
        if (position == 0) {
            navOne.setProgress(1);
        } else if (position == 1) {
            navTwo.setProgress(1);
        } else if (position == 2) {
           navThree.setProgress(1);
        }
        else if (position == 3) {
            navFour.setProgress(1);
        }
        // false makes the pager jump to the page instead of animating there.
        viewPager.setCurrentItem(position,false);
        // The page was already current, so no callback consumed the flag.
        skipPageSelected = false;
    }

    @Override public void onClick(View v) {
        // The same flag pattern as setViewPagerCurrentPosition. The old tab is cleared first so
        // that only the tapped tab ends at progress 1.
        skipPageSelected = true;
        clearProgress(currentPosition);
        switch (v.getId()) {
            case R.id.nav_one:
                navOne.setProgress(1);
                currentPosition = 0;
                viewPager.setCurrentItem(0,false);
                break;
            case R.id.nav_two:
                navTwo.setProgress(1);
                currentPosition = 1;
                viewPager.setCurrentItem(1,false);
                break;
            case R.id.nav_three:
                navThree.setProgress(1);
                currentPosition = 2;
                viewPager.setCurrentItem(2,false);
                break;
            case R.id.nav_four:
                navFour.setProgress(1);
                currentPosition = 3;
                viewPager.setCurrentItem(3,false);
                break;
        }
        // A tap on the tab already shown selects no page, so no callback consumed the flag.
        skipPageSelected = false;



    }

    /**
     * Sets the given tab back to progress 0. Indexes outside 0 to 3 are ignored.
     */
    private void clearProgress(int position) {
        switch (position){
            case 0:
                navOne.setProgress(0);
                break;
            case 1:
                navTwo.setProgress(0);
                break;
            case 2:
                navThree.setProgress(0);
                break;
            case 3:
                navFour.setProgress(0);
                break;
        }
    }

}
