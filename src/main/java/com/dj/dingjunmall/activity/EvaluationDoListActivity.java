/*
 * Lists the items of one order, received through the starting intent, as rows with a cover image,
 * a product name and an evaluate button. A tap opens a detail screen for evaluated items and an
 * evaluation screen, for a result, for the others. initView reads the order bean and initData
 * depends on it, so it must run first. When the evaluation screen returns OK, the remembered item
 * is flagged and the list is redrawn, so its button switches to the evaluated style without
 * reloading.
 */
package com.dj.dingjunmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.bean.order.GetOrderListBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EvaluationDoListActivity extends BaseActivity {

    ListView listView = null;
    private MyAdapter adapter = null;
    private GetOrderListBean getOrderListBean = null;

    /**
     * Holds the item whose evaluation screen was opened last. The click listener sets it and
     * onActivityResult reads it.
     */
    private GetOrderListBean.ItemsBean currentEvaluationItem = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setTitle("评价");

        // The intent must carry the order under INTENT_OBJ, because initData reads its items
        // without a null check.
        getOrderListBean = (GetOrderListBean) getIntent().getSerializableExtra(INTENT_OBJ);

    }

    @Override
    public void initData() {

        // The first call creates the adapter. Later calls only swap in the current item list.
        if (adapter == null) {
            adapter = new MyAdapter(getOrderListBean.getItems());
            listView.setAdapter(adapter);
        } else {
            adapter.setItemsBeen(getOrderListBean.getItems());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 18583 matches the request code used in the click listener. Cancelled or other results
        // leave the list unchanged.
        if (requestCode == 18583 && resultCode == RESULT_OK) {
            // This stays null until an unevaluated item has been tapped.
            if (currentEvaluationItem != null) {
                currentEvaluationItem.setEvaluateFlag(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getContentId() {
        return R.layout.activity_evaluation_do_list;
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    public class MyAdapter extends BaseAdapter {

        private List<GetOrderListBean.ItemsBean> itemsBeen = null;

        public MyAdapter(List<GetOrderListBean.ItemsBean> itemsBeen) {
            this.itemsBeen = itemsBeen;
        }

        public List<GetOrderListBean.ItemsBean> getItemsBeen() {
            return itemsBeen;
        }

        public void setItemsBeen(List<GetOrderListBean.ItemsBean> itemsBeen) {
            this.itemsBeen = itemsBeen;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the adapter can exist before the items do.
            return itemsBeen == null ? 0 : itemsBeen.size();
        }

        @Override
        public GetOrderListBean.ItemsBean getItem(int i) {
            // There is no range check. The list only asks for indexes from 0 to getCount() - 1.
            return itemsBeen.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so rows can't be told apart by id.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A new row view gets a holder stored in its tag, so the view lookups run once per
            // view. Recycled views reuse that holder.
            if (view == null) {
                view = View.inflate(context, R.layout.item_evaluation_do, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Every call rebinds, because a recycled view still shows its previous item.
            holder.setData(getItem(i));
            return view;
        }

        //-------------------------------------------------------------
        // 评价点击事件
        //-------------------------------------------------------------
        private class OnEvaluationClickListener implements View.OnClickListener {

            private GetOrderListBean.ItemsBean itemsBean = null;

            public OnEvaluationClickListener(GetOrderListBean.ItemsBean itemsBean) {
                this.itemsBean = itemsBean;
            }

            @Override
            public void onClick(View view) {
                if (itemsBean.isEvaluateFlag()) {
                    goActivity(EvaluationDetailActivity.class, null, itemsBean);
                } else {
                    // A later tap overwrites this value, so only the most recently launched
                    // evaluation is tracked.
                    currentEvaluationItem = itemsBean;
                    goActivityForResult(EvaluationDoActivity.class, 18583, itemsBean);
                }
            }
        }

        class ViewHolder {

            ImageView imageView;
            TextView textViewProductName;
            TextView textViewEvaluationDo;

            ViewHolder(View view) {
                // Fills the three fields through the generated binding.
                ButterKnife.bind(this, view);
            }

            void setData(GetOrderListBean.ItemsBean itemsBean) {
                // The cover path is relative. For a path p, the image is loaded from BASE_URL + p.
                Picasso.with(context)
                        .load(ApiService.BASE_URL + itemsBean.getCoverImageUrl())
                        .into(imageView);

                textViewProductName.setText(itemsBean.getProductName());

                // Both branches set the text, color and background, so a recycled view never keeps
                // the other state's styling.
                if (itemsBean.isEvaluateFlag()) {
                    textViewEvaluationDo.setText("已评价");
                    textViewEvaluationDo.setTextColor(getResources().getColor(R.color.text_black_normal));
                    textViewEvaluationDo.setBackgroundResource(R.drawable.bg_evaluation_do_yes);
                } else {
                    textViewEvaluationDo.setText("去评价");
                    textViewEvaluationDo.setTextColor(getResources().getColor(R.color.red));
                    textViewEvaluationDo.setBackgroundResource(R.drawable.bg_evaluation_do_no);
                }

                // A new listener is attached on each bind, so a tap acts on the item the row
                // currently shows.
                textViewEvaluationDo.setOnClickListener(new OnEvaluationClickListener(itemsBean));
            }
        }
    }
}
