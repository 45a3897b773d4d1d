package unnamed;

import android.view.View;

import com.pelbenix.messenger.emoji_library.ui.PagerSlidingTabStrip;

/** A tap on a tab of the strip turns its pager to that tab's page. */
public final class TabClickListener implements View.OnClickListener {
    public final PagerSlidingTabStrip strip;
    public final int position;

    public TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        strip.viewPager.setCurrentItem(position);
    }
}
