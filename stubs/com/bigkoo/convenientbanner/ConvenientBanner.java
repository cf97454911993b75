// Stand-in for the ConvenientBanner library: a ViewPager of Holder pages with indicator dots.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    /**
     * Looping: pages = data times this, from the middle
     */
    private static final int LOOP_ROUNDS = 1000;

    public enum PageIndicatorAlign {
        /**
         * This stub has only centre alignment, while the library's enum also offers
         * ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT.
         */
        CENTER_HORIZONTAL(Gravity.CENTER_HORIZONTAL);

        private final int gravity;

        PageIndicatorAlign(int gravity) {
            this.gravity = gravity;
        }
    }

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private List<ImageView> dots = new ArrayList<>();
    private int[] indicatorIds = null;
    private boolean canLoop = true;
    private List<T> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener = null;
    private ViewPager.OnPageChangeListener onPageChangeListener = null;
    private long turningTime = 0;

    /**
     * Turning goes on here while a finger is on the banner, unlike the library, which stops
     * turning on touch down and restarts it on release.
     */
    private Runnable turning = new Runnable() {
        @Override
        public void run() {
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            if (count > 1) {
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
            }
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null && !datas.isEmpty())
                    onPageChangeListener.onPageScrolled(position % datas.size(), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (datas.isEmpty()) return;
                showDot(position % datas.size());
                if (onPageChangeListener != null)
                    onPageChangeListener.onPageSelected(position % datas.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null)
                    onPageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * @param ids unselected, selected
     */
    public void setPageIndicator(int[] ids) {
        indicatorIds = ids;
        buildDots();
    }

    public void setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) indicatorLayout.getLayoutParams()).gravity = Gravity.BOTTOM | align.gravity;
        indicatorLayout.requestLayout();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPages(final CBViewHolderCreator<? extends Holder<T>> creator, final List<T> datas) {
        this.datas = datas;
        final boolean loop = canLoop && datas.size() > 1;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return loop ? datas.size() * LOOP_ROUNDS : datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final int index = position % datas.size();
                Holder<T> holder = creator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), index, datas.get(index));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) onItemClickListener.onItemClick(index);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(loop ? datas.size() * LOOP_ROUNDS / 2 : 0, false);
        buildDots();
    }

    /**
     * Next page every time ms
     */
    public void startTurning(long time) {
        turningTime = time;
        removeCallbacks(turning);
        postDelayed(turning, time);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turningTime > 0) {
            removeCallbacks(turning);
            postDelayed(turning, turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Paused while off screen
        removeCallbacks(turning);
        super.onDetachedFromWindow();
    }

    private void buildDots() {
        indicatorLayout.removeAllViews();
        dots.clear();
        if (indicatorIds == null) return;
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 5, 5, 5);
            indicatorLayout.addView(dot);
            dots.add(dot);
        }
        if (!datas.isEmpty()) showDot(viewPager.getCurrentItem() % datas.size());
    }

    private void showDot(int index) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(indicatorIds[i == index ? 1 : 0]);
        }
    }
}
