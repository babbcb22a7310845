/*
 * Drives a ViewPager of emoji grids and its row of page indicator dots. The pager adapter builds a
 * seven-column GridView per page, with an EmojiGridAdapter offset by 27 emoji per page. Grid taps
 * go through itemClickListener, which reports either an emoji tag or "/DEL" to the
 * EmojiSelectListener. selectPage stores the group to show and calls refresh, which sizes pages
 * once, sums the page counts of earlier groups to find that group's first pager item, updates the
 * dots and jumps there.
 */
package com.drarotro.utils.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarotro.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiPanel {

	private EmojiSelectListener emojiSelectListener;
	private EmojiPanelListener listener;

	/**
	 * Total pages across all groups; the adapter falls back to one page when it is 0.
	 */
	private int pageCount;
	private LinearLayout indicatorLayout; // 页面指示器

	/**
	 * Two slots, read as the group index and the page within that group.
	 */
	private int[] currentPosition;
	/**
	 * Set by the first recalcPageCounts so page sizes are built once; it also gates the early
	 * return in selectPage.
	 */
	private boolean initialized = false;

	private int selectedPage;// 选中的分组位置
	private List<Integer> pageSizes;// 各分组的页数
	private EmojiPagerAdapter adapter = new EmojiPagerAdapter();

	private Context context;
	private ViewPager viewPager;

	public EmojiPanel(Context context, EmojiSelectListener listener, ViewPager viewPager, LinearLayout indicatorLayout) {
		// Grids and indicator views are created with the application context, not the caller's.
		this.context = context.getApplicationContext();
		this.emojiSelectListener = listener;
		this.indicatorLayout = indicatorLayout;
		currentPosition = new int[2];
		this.viewPager = viewPager;
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				onPageChanged(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		viewPager.setAdapter(adapter);
		// ViewPager keeps one page alive on each side, so at most three grids exist at once.
		viewPager.setOffscreenPageLimit(1);
	}

	public void selectPage(int page) {
		// Skips the refresh when the panel is initialized and already on the first page of the
		// requested group.
		if (initialized && getPosition(viewPager.getCurrentItem()) != null
				&& currentPosition[0] == page && currentPosition[1] == 0) {
			return;
		}
		selectedPage = page;
		refresh();
	}

	public OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			int current = viewPager.getCurrentItem();
			// Each page holds 27 emoji, so page 2, cell 4 gives 2 * 27 + 4 = 58.
			int realPos = current * 27 + position;

			if (emojiSelectListener != null) {
				int emojiCount = EmojiManager.getEmojiCount();
				// Cell 27 is the delete cell. With 30 emoji, page 1 cell 3 gives 30, the cell just
				// past the last emoji, which the grid also draws as delete.
				if (position == 27 || realPos >= emojiCount) {
					emojiSelectListener.onEmojiSelected("/DEL");
				} else {
					// The grid's item id is pageOffset + position, the same global index as
					// realPos; empty tags are not reported.
					String emojiTag = EmojiManager.getTagAt((int) id);
					if (!TextUtils.isEmpty(emojiTag)) {
						emojiSelectListener.onEmojiSelected(emojiTag);
					}
				}
			}
		}
	};

	private OnItemClickListener pageClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			int pos = viewPager.getCurrentItem();
			getPosition(pos);
			int page = currentPosition[0];
			int index = currentPosition[1];
		}
	};

	/**
	 * Reuses existing indicator views, then adds or hides views so that exactly count are visible.
	 * For example, 5 children and count 3 show indices 0 to 2 and set 3 and 4 to GONE; count 0
	 * hides them all.
	 */
	private void updateIndicators(int selectedIndex, int count) {
		int childCount = indicatorLayout.getChildCount();
		for (int index = 0, max = Math.max(childCount, count); index < max; ++index) {
			ImageView indicator = null;
			if (count <= childCount) {
				if (index < count) {
					indicator = (ImageView) indicatorLayout.getChildAt(index);
				} else {
					indicatorLayout.getChildAt(index).setVisibility(View.GONE);
					continue;
				}
			} else {
				if (index < childCount) {
					indicator = (ImageView) indicatorLayout.getChildAt(index);
				} else {
					indicator = new ImageView(context);
					indicator
							.setBackgroundResource(R.drawable.nim_view_pager_indicator_selector);
					indicatorLayout.addView(indicator);
				}
			}
			indicator.setId(index);
			if (index == selectedIndex) {
				indicator.setSelected(true);
			} else {
				indicator.setSelected(false);
			}
			indicator.setVisibility(View.VISIBLE);
		}
	}

	private void onPageChanged(int position) {
		// Each page change highlights the dot matching the pager position, out of pageCount dots.
		updateIndicators(position, pageCount);
	}

	private void refresh() {
		recalcPageCounts();
		// Notifying before the move lets the pager see the current page count when setCurrentItem
		// runs.
		adapter.notifyDataSetChanged();

		int position = 0;
		// Sums the sizes of the groups before selectedPage; sizes [2, 3, 1] with selectedPage 2
		// give position 5.
		for (int i = 0; i < pageSizes.size() && i != selectedPage; ++i) {
			position += pageSizes.get(i);
		}
		applyPosition(position);
		// Passing false jumps to the page without the scroll animation.
		viewPager.setCurrentItem(position, false);
	}

	private void recalcPageCounts() {
		// Page sizes are built only on the first refresh; later calls keep the earlier totals.
		if (initialized) {
			return;
		}

		if (pageSizes == null) {
			pageSizes = new ArrayList<Integer>();
		} else {
			pageSizes.clear();
		}
		// pageCount is recomputed as the sum of pageSizes.
		pageCount = 0;
		for (Integer p : pageSizes) {
			pageCount += p;
		}
		initialized = true;
	}

	private int[] getPosition(int position) {
		// Returns the shared array itself and does not use position; callers read its slots
		// directly.
		return this.currentPosition;
	}

	private void applyPosition(int position) {
		getPosition(position);
		int selectedIndex = currentPosition[0];
		// A group index beyond pageSizes counts as zero pages, which hides every indicator.
		int count = selectedIndex < pageSizes.size() ? pageSizes.get(selectedIndex) : 0;

		updateIndicators(currentPosition[1], count);
	}

	public void setListener(EmojiPanelListener listener) {
		this.listener = listener;
	}

	private class EmojiPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Falls back to one page when pageCount is 0, so the pager still shows a grid starting
			// at emoji 0.
			return ((pageCount == 0) ? 1 : pageCount);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			indicatorLayout.setVisibility(View.VISIBLE);

			GridView gridView = new GridView(context);
			gridView.setOnItemClickListener(itemClickListener);
			// Each page starts 27 emoji after the previous one, matching realPos in
			// itemClickListener.
			EmojiGridAdapter gridAdapter = new EmojiGridAdapter(context, position
					* 27);
			gridView.setAdapter(gridAdapter);
			// Seven columns by four rows hold the 28 cells: 27 emoji plus delete.
			gridView.setNumColumns(7);
			gridView.setHorizontalSpacing(5);
			gridView.setVerticalSpacing(5);
			gridView.setGravity(Gravity.CENTER);
			gridView.setSelector(R.drawable.nim_emoji_item_selector);

			container.addView(gridView);
			return gridView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the GridView itself, so an identity check is enough.
			return view == object;
		}
	}

}
