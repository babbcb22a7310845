/*
 * Bottom-sheet dialog fragment whose three show variants each first remove this fragment through
 * the given manager or transaction, then delegate to the superclass. An instance that is still
 * added therefore goes through a remove before the add.
 */
package com.kwai.modules.middleware.fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SafeBottomSheetFragment extends BottomSheetDialogFragment {
  @Override
  public int show(FragmentTransaction transaction, String tag) {
    transaction.remove(this);
    return super.show(transaction, tag);
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    manager.beginTransaction().remove(this).commit();
    super.show(manager, tag);
  }

  @Override
  public void showNow(FragmentManager manager, String tag) {
    // commitNow performs the removal synchronously, before showNow's own synchronous add.
    manager.beginTransaction().remove(this).commitNow();
    super.showNow(manager, tag);
  }
}
