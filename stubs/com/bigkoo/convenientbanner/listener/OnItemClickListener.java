// Stand-in for the ConvenientBanner library: page click, with the index in the data list.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
