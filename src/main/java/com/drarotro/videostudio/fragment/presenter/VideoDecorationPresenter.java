/*
 * Presenter with no behaviour of its own, holding a VideoDecorationView through its base class.
 */
package com.drarotro.videostudio.fragment.presenter;

import com.drarotro.ui.base.BasePresenter2;
import com.drarotro.videostudio.fragment.view.VideoDecorationView;

public class VideoDecorationPresenter extends BasePresenter2<VideoDecorationView> {
	public VideoDecorationPresenter(VideoDecorationView view) {
		super(view);
	}
}
