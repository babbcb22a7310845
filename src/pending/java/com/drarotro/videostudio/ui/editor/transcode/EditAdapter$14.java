/*
 * Runnable holding an adapter and an offset. When run, it makes the activity's textEditViewRl
 * visible and applies the offset through EditAdapter.applyTextEditOffset.
 */
package com.drarotro.videostudio.ui.editor.transcode;

class EditAdapter$14 implements Runnable {
   final float field$offset;
   final EditAdapter this$0;

   EditAdapter$14(EditAdapter adapter, float offset) {
      this.this$0 = adapter;
      this.field$offset = offset;
   }

   @Override
   public void run() {
      this.this$0.activity.textEditViewRl.setVisibility(0);
      EditAdapter.applyTextEditOffset(this.this$0, this.field$offset);
   }
}
