package com.drarotro.ui.shoot.view;

import com.kwai.bigshot.entity.ScriptEntity;
import com.drarotro.ui.base.ListDataView;

/**
 * View of one script channel's list, driven by ScriptFeedPresenter and RcmdCollectScriptPresenter.
 */
public interface ScriptListView extends ListDataView<ScriptEntity> {
}
