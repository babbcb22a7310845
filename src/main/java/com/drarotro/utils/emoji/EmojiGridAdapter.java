/*
 * Grid adapter for one page of the emoji panel. Each page shows up to 27 emoji starting at
 * pageOffset, followed by a delete cell. Item ids carry the global emoji index that EmojiPanel's
 * click listener looks up.
 */
package com.drarotro.utils.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drarotro.R;

public class EmojiGridAdapter extends BaseAdapter {

	private int pageOffset;
	private Context context;
	
	public EmojiGridAdapter(Context context, int pageOffset) {
		this.context = context;
		this.pageOffset =  pageOffset;
	}
	
	@Override
	public int getCount() {
		// 27 emoji plus the delete button
		int pageCount = EmojiManager.getEmojiCount() - pageOffset + 1;
		// The cap holds on full pages. On the last page, for example, 60 emoji with pageOffset 54
		// give 60 - 54 + 1 = 7 cells: six emoji and the delete cell.
		return Math.min(pageCount, 28);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		// Global emoji index, so EmojiPanel can pass the id straight to EmojiManager.getTagAt.
		return pageOffset + i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on each call, and convertView is not reused.
		View view = LayoutInflater.from(context).inflate(R.layout.nim_emoji_item, null);
		ImageView imgEmoji = (ImageView) view.findViewById(R.id.imgEmoji);

		int emojiCount = EmojiManager.getEmojiCount();

		int index = pageOffset + position;
		// Delete shows at cell 27 on a full page, or right after the last emoji on the final page;
		// any cell past that stays blank.
		if (position == 27 || index == emojiCount) {
			imgEmoji.setBackgroundResource(R.drawable.nim_emoji_del);
		} else if (index < emojiCount) {
			Drawable emoji = EmojiManager.getDrawableByIndex(context, index);
			imgEmoji.setBackgroundDrawable(emoji);
		}
		return view;
	}
}
