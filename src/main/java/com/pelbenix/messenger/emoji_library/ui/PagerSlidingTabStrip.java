/*
 * Shows one icon tab per ViewPager page in a horizontally scrolling row, with an underline and an
 * indicator that slides beneath the selected tab. setViewPager registers TabPageChangeListener on
 * the pager and builds the tabs in populateTabs. That listener then updates currentPosition and
 * positionOffset, scrolls the strip, redraws it and forwards each event to the optional
 * pageChangeListener. Tabs are created only when the adapter implements TabIconProvider. Because
 * onSizeChanged posts populateTabs, which reads viewPager, whenever shouldExpand is false,
 * setViewPager has to be called before the strip first gets a size.
 */
package com.pelbenix.messenger.emoji_library.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.util.AndroidUtilities;

import unnamed.InterpolationUtils;
import unnamed.TabClickListener;

public class PagerSlidingTabStrip extends HorizontalScrollView
{
    public final Paint rectPaint;
    public final LinearLayout tabsContainer;
    public final LinearLayout.LayoutParams tabLayoutParams;
    /**
     * Its callbacks write currentPosition and positionOffset, which onDraw reads to place the
     * indicator.
     */
    public final TabPageChangeListener pageListener = new TabPageChangeListener();
    /**
     * tabCount equals the container's child count once populateTabs has run. lastScrollX holds the
     * last scroll target so that scrollToChild can skip repeated scrollTo calls.
     */
    public int tabCount, currentPosition = 0, indicatorColor = 0xff666666, underlineColor = 0x1a000000, scrollOffset, indicatorHeight, underlineHeight, dividerPadding, tabPaddingLeftRight, lastScrollX = 0;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public ViewPager viewPager;
    public float positionOffset = 0.0f;
    public boolean shouldExpand = false;

    public PagerSlidingTabStrip(Context context)
    {
        super(context);
        scrollOffset = AndroidUtilities.dp(52.0f);
        indicatorHeight = AndroidUtilities.dp(8.0f);
        underlineHeight = AndroidUtilities.dp(2.0f);
        dividerPadding = AndroidUtilities.dp(12.0f);
        tabPaddingLeftRight = AndroidUtilities.dp(24.0f);
        // Fill viewport stretches the tab container to the strip's width when the tabs are
        // narrower. setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default.
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(-1, -1));
        addView(tabsContainer);
        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        // When shouldExpand is false, all tabs share these params: each icon wraps its width and
        // fills the strip's height.
        tabLayoutParams = new LinearLayout.LayoutParams(-2, -1);
    }

    /**
     * Scrolls so that the tab at position, moved by offset pixels, sits scrollOffset from the left
     * edge. Only the first tab with no offset stays flush at zero. Example: a tab whose left edge
     * is 400 px, with offset 60, scrolls to 460 px minus 52dp. An empty strip is left alone.
     */
    public static void scrollToChild(PagerSlidingTabStrip strip, int position, int offset)
    {
        if (strip.tabCount != 0)
        {
            int newScrollX = strip.tabsContainer.getChildAt(position).getLeft() + offset;
            if (position > 0 || offset > 0)
            {
                newScrollX -= strip.scrollOffset;
            }
            if (newScrollX != strip.lastScrollX)
            {
                strip.lastScrollX = newScrollX;
                strip.scrollTo(newScrollX, 0);
            }
        }
    }

    public final void populateTabs()
    {
        final ViewGroup tabsContainer = this.tabsContainer;
        tabsContainer.removeAllViews();
        // tabCount starts from the adapter, but children are added only when the adapter implements
        // TabIconProvider, so it is reset to the child count after the loop. updateTabStyles and
        // onDraw read child i for every i below tabCount.
        tabCount = viewPager.getAdapter().getCount();

        for (int i = 0; i < tabCount; ++i)
        {
            if (viewPager.getAdapter() instanceof TabIconProvider)
            {
                final Drawable pageIcon = ((TabIconProvider) viewPager.getAdapter()).getPageIcon(i);
                final TabImageView appCompatImageView = new TabImageView(this, getContext(), i);
                appCompatImageView.setFocusable(true);
                appCompatImageView.setImageDrawable(pageIcon);
                appCompatImageView.setScaleType(ImageView.ScaleType.CENTER);
                appCompatImageView.setOnClickListener(new TabClickListener(this, i));
                tabsContainer.addView(appCompatImageView);
                // Marks the tab of the page that was current before the rebuild. After that,
                // onPageSelected keeps the selected flags in step.
                appCompatImageView.setSelected(i == currentPosition);
            }
        }
        tabCount = tabsContainer.getChildCount();

        updateTabStyles();
        // Children have no positions until layout runs. This one-shot listener therefore removes
        // itself after the next layout, resyncs currentPosition with the pager and scrolls to that
        // tab.
        getViewTreeObserver().addOnGlobalLayoutListener
                (new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    public final void onGlobalLayout()
                    {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        currentPosition = viewPager.getCurrentItem();
                        scrollToChild(PagerSlidingTabStrip.this, currentPosition, 0);
                    }
                });
    }

    /**
     * Styles the first tabCount children. With shouldExpand, each tab gets zero padding and its
     * own MATCH_PARENT params with weight 1, which replace the shared tabLayoutParams set just
     * before. Otherwise the tabs share tabLayoutParams and get tabPaddingLeftRight on both sides.
     */
    public final void updateTabStyles()
    {
        int i = 0;

        while (true)
        {
            if (i >= tabCount)
            {
                return;
            }

            final View childAt = tabsContainer.getChildAt(i);
            childAt.setLayoutParams(tabLayoutParams);
            if (shouldExpand)
            {
                childAt.setPadding(0, 0, 0, 0);

                final LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(-1, -1, 1.0f);
                childAt.setLayoutParams(layoutParams);
            } else
            {
                childAt.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
            }

            ++i;
        }
    }

    public int getDividerPadding()
    {
        return dividerPadding;
    }

    public int getIndicatorColor()
    {
        return indicatorColor;
    }

    public int getIndicatorHeight()
    {
        return indicatorHeight;
    }

    public int getScrollOffset()
    {
        return scrollOffset;
    }

    public boolean getShouldExpand()
    {
        return shouldExpand;
    }

    public int getTabPaddingLeftRight()
    {
        return tabPaddingLeftRight;
    }

    public int getUnderlineColor()
    {
        return underlineColor;
    }

    public int getUnderlineHeight()
    {
        return underlineHeight;
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor or when there are no tabs, which also stops
        // getChildAt(currentPosition) from running on an empty container.
        if (!isInEditMode() && tabCount != 0)
        {
            int height = getHeight();
            Paint paint = rectPaint;
            paint.setColor(underlineColor);
            // The underline spans the whole tab container, not only the visible part, and fills
            // the bottom underlineHeight pixels.
            canvas.drawRect((float) 0, (float) (height - underlineHeight), (float) tabsContainer.getWidth(), (float) height, paint);
            final View childAt = tabsContainer.getChildAt(currentPosition);
            float lineLeft = childAt.getLeft();
            float lineRight = childAt.getRight();
            // While a swipe is under way (offset above 0), both edges are blended toward the next
            // tab by positionOffset. The last tab has no next tab, so its own edges are used as
            // they are.
            if (positionOffset > 0.0F && currentPosition < tabCount - 1)
            {
                // Slide the indicator towards the next tab while scrolling
                View nextTab = tabsContainer.getChildAt(currentPosition + 1);
                float nextTabLeft = (float) nextTab.getLeft();
                float nextTabRight = (float) nextTab.getRight();
                lineLeft = InterpolationUtils.interpolate
                        (1.0F, this.positionOffset, lineLeft, this.positionOffset * nextTabLeft);
                lineRight = InterpolationUtils.interpolate
                        (1.0F, this.positionOffset, lineRight, this.positionOffset * nextTabRight);
            }

            paint.setColor(this.indicatorColor);
            canvas.drawRect(lineLeft, (float) (height - this.indicatorHeight), lineRight, (float) height, paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.shouldExpand)
        {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            // Mode 0 is UNSPECIFIED. For any other mode, the container is measured again at
            // exactly the strip's measured width, so that weighted tabs divide that width.
            if (mode != 0)
            {
                int measuredWidth = this.getMeasuredWidth();
                this.tabsContainer.measure(measuredWidth | 1073741824, heightMeasureSpec);
            }
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
    {
        // Posting delays the rebuild until after the current layout pass. When shouldExpand is
        // set, the tabs are not rebuilt on resize.
        if (!this.shouldExpand)
        {
            this.post(new Runnable()
            {
                public final void run()
                {
                    PagerSlidingTabStrip.this.populateTabs();
                }
            });
        }
    }

    public void setDividerPadding(int dividerPadding)
    {
        this.dividerPadding = dividerPadding;
        this.invalidate();
    }

    public void setIndicatorColor(int indicatorColor)
    {
        this.indicatorColor = indicatorColor;
        this.invalidate();
    }

    public void setIndicatorColorResource(int colorResId)
    {
        Object state = AndroidUtilities.sharedState;
        this.indicatorColor = ContextCompat.getColor(SmsApp.appContext, colorResId);
        this.invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight)
    {
        this.indicatorHeight = indicatorHeight;
        this.invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
    {
        this.pageChangeListener = listener;
    }

    public void setScrollOffset(int scrollOffset)
    {
        this.scrollOffset = scrollOffset;
        this.invalidate();
    }

    public void setShouldExpand(boolean shouldExpand)
    {
        this.shouldExpand = shouldExpand;
        // The container is reset to fill the strip and the tabs are restyled for the new mode. A
        // layout is then requested so that onMeasure runs its exact-width pass.
        this.tabsContainer.setLayoutParams(new LayoutParams(-1, -1));
        this.updateTabStyles();
        this.requestLayout();
    }

    public void setTabPaddingLeftRight(int tabPaddingLeftRight)
    {
        this.tabPaddingLeftRight = tabPaddingLeftRight;
        this.updateTabStyles();
    }

    public void setUnderlineColor(int underlineColor)
    {
        this.underlineColor = underlineColor;
        this.invalidate();
    }

    public void setUnderlineColorResource(int colorResId)
    {
        Object state = AndroidUtilities.sharedState;
        this.underlineColor = ContextCompat.getColor(SmsApp.appContext, colorResId);
        this.invalidate();
    }

    public void setUnderlineHeight(int underlineHeight)
    {
        this.underlineHeight = underlineHeight;
        this.invalidate();
    }

    public void setViewPager(ViewPager pager)
    {
        // The pager is stored before the adapter check, so a call that throws still leaves
        // viewPager set to the new pager.
        this.viewPager = pager;
        if (pager.getAdapter() == null)
        {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        } else
        {
            // This replaces any listener the pager already had. Code that needs page events must
            // register through setOnPageChangeListener, since this strip forwards events to that
            // listener.
            pager.setOnPageChangeListener(this.pageListener);
            this.populateTabs();
        }
    }

    public final class TabPageChangeListener implements ViewPager.OnPageChangeListener
    {
        public final void onPageScrollStateChanged(int state)
        {
            // State 0 is ViewPager.SCROLL_STATE_IDLE. Once a swipe settles, the strip snaps to the
            // current tab with no offset.
            if (state == 0)
            {
                PagerSlidingTabStrip.scrollToChild
                        (PagerSlidingTabStrip.this, viewPager.getCurrentItem(), 0);
            }

            if (pageChangeListener != null)
            {
                pageChangeListener.onPageScrollStateChanged(state);
            }

        }

        public final void onPageScrolled(int position, float offset, int offsetPixels)
        {
            PagerSlidingTabStrip.this.currentPosition = position;
            PagerSlidingTabStrip.this.positionOffset = offset;
            // The offset in pixels is the swipe fraction times the current tab's width. For
            // example, 0.5 of a 120 px tab scrolls 60 px past that tab's left edge.
            if (PagerSlidingTabStrip.this.tabCount != 0)
                PagerSlidingTabStrip.scrollToChild
                        (PagerSlidingTabStrip.this, position,
                                (int) (offset * (float) PagerSlidingTabStrip.this.tabsContainer.getChildAt(position).getWidth()));
            PagerSlidingTabStrip.this.invalidate();
            if (pageChangeListener != null)
            {
                pageChangeListener.onPageScrolled(position, offset, offsetPixels);
            }

        }

        public final void onPageSelected(int position)
        {
            if (pageChangeListener != null)
            {
                pageChangeListener.onPageSelected(position);
            }

            // Loops over the actual children rather than tabCount, so that only the tab at
            // position ends up selected.
            for (int i = 0; i < PagerSlidingTabStrip.this.tabsContainer.getChildCount(); ++i)
            {
                PagerSlidingTabStrip.this.tabsContainer.getChildAt(i)
                        .setSelected(i == position);
            }

        }
    }

    /**
     * A pager adapter must implement this for the strip to show any tabs. getPageIcon supplies the
     * drawable for each page index.
     */
    public interface TabIconProvider
    {
        Drawable getPageIcon(int position);

        void notifyChanged();
    }
}
