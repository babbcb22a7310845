/*
 * Feeds a pager one fresh ScriptListDetailFragment per channel, built from that channel and the
 * shared topic. The state adapter saves the state of pages that leave the screen and calls getItem
 * again when they come back, so getItem has to create a new fragment each time.
 */
package com.drarotro.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.kwai.bigshot.model.TemplateChannelBean;
import com.drarotro.bean.TopicBean;
import com.drarotro.ui.shoot.ScriptListDetailFragment;

import java.util.List;

/**
 * One ScriptListDetailFragment page per script channel, in channel order; the topic goes to every page.
 */
public class ScriptPagerAdapter extends FragmentStatePagerAdapter {
    private final TopicBean topic;
    private final List<TemplateChannelBean> channels;

    public ScriptPagerAdapter(FragmentManager fm, TopicBean topic, List<TemplateChannelBean> channels) {
        super(fm);
        this.topic = topic;
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        return ScriptListDetailFragment.newInstance(channels.get(position), topic);
    }

    @Override
    public int getCount() {
        // A null channel list gives an empty pager instead of an exception.
        return channels == null ? 0 : channels.size();
    }
}
