/*
 * Callback that receives the clicked view; its id tells preview from delete.
 */
package com.dj.dingjunmall.dialog;

import android.view.View;

public interface OnDisposeClickListener {
    void onClick(View v);
}
