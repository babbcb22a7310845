/*
 * Dialog fragment whose three show variants each first remove this fragment through the given
 * manager or transaction, then delegate to the superclass. An instance that is still added
 * therefore goes through a remove before the add.
 */
package com.kwai.modules.middleware.fragment;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SafeDialogFragment extends AppCompatDialogFragment {
  @Override
  public int show(FragmentTransaction transaction, String tag) {
    transaction.remove(this);
    return super.show(transaction, tag);
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // commit only schedules the removal, but it is queued ahead of the add that super.show
    // commits, so the two run in that order.
    manager.beginTransaction().remove(this).commit();
    super.show(manager, tag);
  }

  @Override
  public void showNow(FragmentManager manager, String tag) {
    manager.beginTransaction().remove(this).commitNow();
    super.showNow(manager, tag);
  }
}
