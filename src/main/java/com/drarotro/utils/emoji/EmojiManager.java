/*
 * Loads the emoji catalog once from an asset XML in the static initializer and serves emoji by
 * list index or by tag. Every parsed emoticon is registered by tag in emojiMap, but only the
 * "default" catalog enters the ordered list that the panel pages through. Drawables come from the
 * first decoded WebP frame of each asset, and the bitmaps sit in an LRU cache keyed by asset path.
 * EmojiTextHelper finds tags in text with the regex from getPattern, so only tags in the bracketed
 * form it matches are found there.
 */
package com.drarotro.utils.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import androidx.collection.LruCache;

import com.drarotro.application.VniApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EmojiManager {

	private static class EmojiInfo {
		String tag;
		String path;

		EmojiInfo(String tag, String path) {
			this.tag = tag;
			this.path = path;
		}
	}

	/**
	 * Default-catalog emoji in XML order; a list index here is the grid index.
	 */
	private static final List<EmojiInfo> emojis = new ArrayList<EmojiInfo>();
	/**
	 * All emoticons by tag; a repeated tag keeps the later entry.
	 */
	private static final Map<String, EmojiInfo> emojiMap = new HashMap<String, EmojiInfo>();
	private static Pattern pattern;
	private static LruCache<String, Bitmap> bitmapCache;

	static {
		// Runs on first use of the class and reads VniApplication.instance, which must already be
		// set. Parse errors are printed and leave the collections partly or wholly empty.
		parseEmojiXml(VniApplication.instance, "emoji/emoji.xml");
		pattern = compilePattern();
		// The default sizeOf counts entries, so the limit is 1024 bitmaps, not bytes.
		bitmapCache = new LruCache<String, Bitmap>(1024) {
			@Override
			protected void entryRemoved(boolean evicted, String key,
					Bitmap oldValue, Bitmap newValue) {
				this.recycleEvicted(evicted, key, oldValue, newValue);
			}

			protected void recycleEvicted(boolean evicted, String key,
					Bitmap oldValue, Bitmap newValue) {
				// entryRemoved also fires when a key's value is replaced. Recycling only when the
				// values differ keeps a bitmap that is put again under the same key from being
				// recycled.
				if (oldValue != newValue) {
					oldValue.recycle();
				}
			}
		};
	}

	public static final int getEmojiCount() {
		return emojis.size();
	}

	public static final Drawable getDrawableByIndex(Context context, int index) {
		String tag = null;
		// Out-of-range indices, negatives included, return null rather than throwing.
		if (index >= 0 && index < emojis.size()) {
			EmojiInfo info = emojis.get(index);
			tag = info.tag;
		}
		if (tag != null) {
			return getDrawableByTag(context, tag);
		}
		return null;
	}

	public static final String getTagAt(int index) {
		String tag = null;
		if (index >= 0 && index < emojis.size()) {
			EmojiInfo info = emojis.get(index);
			tag = info.tag;
		}
		return tag;
	}

	public static final String getEmojiPath(String tag) {
		EmojiInfo info = emojiMap.get(tag);
		// The tag must be registered; for an unknown tag info is null and this line throws
		// NullPointerException.
		return info.path;
	}

	public static final Pattern getPattern() {
		return pattern;
	}

	public static final Drawable getDrawableByTag(Context context, String tag) {
		EmojiInfo info = emojiMap.get(tag);
		if (info == null) {
			return null;
		}
		// A cache miss decodes from assets, and loadBitmap stores the result in the cache.
		Bitmap bitmap = bitmapCache.get(info.path);
		if (bitmap == null) {
			bitmap = loadBitmap(context, info.path);
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * Returns a newly opened asset stream, or null for an unknown tag or a failed open. The caller
	 * must close it.
	 */
	public static InputStream openEmojiStream(Context context, String tag) {
		InputStream inputStream = null;
		EmojiInfo info = emojiMap.get(tag);
		if (info != null) {
			try {
				inputStream = context.getAssets().open(info.path);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return inputStream;
	}

	private static Pattern compilePattern() {
		return Pattern.compile(getEmojiRegex());
	}

	private static String getEmojiRegex() {
		// Matches "[" followed by 1 to 10 characters other than "[" and then "]", for example
		// "[smile]". "[]" has no inner character and does not match.
		return "\\[[^\\[]{1,10}\\]";
	}

	private static Bitmap loadBitmap(Context context, String path) {
		Bitmap bitmap = null;
		try {
			// Any exception from decoding is printed and yields null, and nothing is cached.
			bitmap = WebPDecoder.decodeFirstFrame(context, path);
			if (bitmap != null) {
				bitmapCache.put(path, bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}

	private static final void parseEmojiXml(Context context, String path) {
		EmojiXmlParser parser = new EmojiXmlParser();
		parser.parse(context, path);
	}

	private static class EmojiXmlParser extends DefaultHandler {
		/**
		 * Title of the enclosing Catalog element, which becomes the folder in each emoticon's
		 * asset path.
		 */
		private String currentCatalog = "";

		void parse(Context context, String path) {
			InputStream inStream = null;
			try {
				inStream = context.getAssets().open(path);
				Xml.parse(inStream, Xml.Encoding.UTF_8, this);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} finally {
				if (inStream != null) {
					try {
						inStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException {
			if (localName.equals("Catalog")) {
				currentCatalog = attributes.getValue(uri, "Title");
			} else if (localName.equals("Emoticon")) {
				String tag = attributes.getValue(uri, "Tag");
				String file = attributes.getValue(uri, "File");
				// For example, Title "default" and File "a.webp" give emoji/default/a.webp.
				EmojiInfo emojiInfo = new EmojiInfo(tag, "emoji/" + currentCatalog
						+ "/" + file);
				emojiMap.put(emojiInfo.tag, emojiInfo);
				// Only the default catalog feeds the paged grid; emoticons from other catalogs are
				// still found by tag in text.
				if (currentCatalog.equals("default")) {
					emojis.add(emojiInfo);
				}
			}
		}
	}

}
