package com.drarotro.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScriptListBean {
	private List<ScriptItemBean> items;

	public static class ScriptItemBean {
		private String url;
		private ScriptMediaBean media;
		private long createdTime;

		public long getCreatedTime() {
			return createdTime;
		}

		public ScriptMediaBean getMedia() {
			return media;
		}

		public String getUrl() {
			return url;
		}

		public static class ScriptMediaBean {
			/**
			 * The JSON key starts with a digit, so it cannot be a Java field name. StillImageBean
			 * holds the still's url.
			 */
			@SerializedName("480w_still")
			private StillImageBean still480w;
			private ScriptTextBean info;

			public static class StillImageBean {
				// --- added for H1: the sticker search reads each result's still image URL ---
				private String url;

				public String getUrl() {
					return url;
				}
			}

			public static class ScriptTextBean {
				private String text;

				public String getText() {
					return text;
				}
			}

			public ScriptTextBean getInfo() {
				return info;
			}

			// --- added for H1: the sticker search reads the 480w still image ---
			public StillImageBean getImage() {
				return still480w;
			}
		}

	}

	public List<ScriptItemBean> getItems() {
		return items;
	}
}
