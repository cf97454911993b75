/*
 * Shows the member's shipping addresses in a pull-to-refresh list and hands one back to the caller
 * as the activity result. initView reads the caller's current selection from the intent, and
 * initData fetches the list and creates or refills the adapter. Each row lets the user set the
 * default, edit or delete an address through server calls that reload the list on success. Tapping
 * a row returns that address. Leaving by back returns the kept selection, else the default
 * address, else the first row, else null; the row tap, the delete callback and back() all share
 * the selection field.
 */
package com.dj.dingjunmall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.BaseRefreshActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.address.MemberAddressBean;
import com.dj.dingjunmall.util.NoBodyEntity;

import java.util.List;

public class AddressListActivity extends BaseRefreshActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Created on the first successful load and reused after that, so it stays null until the
     * server has answered once; back() treats null as having no addresses.
     */
    private MyAdapter adapter = null;
    /**
     * The address to return. It starts as the caller's selection from the intent, is replaced by a
     * row tap, and is cleared when that address is deleted.
     */
    private MemberAddressBean memberAddressBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setTitle("收货地址");
        swipeRefreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        // getSerializableExtra yields null when the caller passed no address, which leaves back()
        // free to choose one later.
        memberAddressBean = (MemberAddressBean) getIntent().getSerializableExtra(BaseActivity.INTENT_OBJ);
    }

    @Override
    public void refreshData() {
        // Shows the spinner before the request; both response paths turn it off again.
        swipeRefreshLayout.setRefreshing(true);
        initData(false);
    }

    @Override
    public void refreshMore() {
        swipeRefreshLayout.setRefreshing(false);
        initData(true);
    }

    @Override
    public void initData(boolean isMore) {
        // Every call fetches the whole address list, and the response replaces what the adapter
        // holds rather than adding to it.
        RetrofitClient.getInstance().MemberAddress(context, new OnHttpResultListener<List<MemberAddressBean>>() {
            @Override
            public void onResponse(List<MemberAddressBean> memberAddressBeen) {
                swipeRefreshLayout.setRefreshing(false);
                // The first response builds the adapter and attaches it; later responses swap the
                // list in and notify, so the ListView keeps the same adapter.
                if (adapter == null) {
                    adapter = new MyAdapter(memberAddressBeen);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setMemberAddressBeen(memberAddressBeen);
                }
            }

            @Override
            public void onFailure(ErrorResult errorResult, Throwable t) {
                // On failure only the spinner is reset; rows already shown stay as they were.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public int getContentId() {
        return R.layout.activity_address_list;
    }

    @Override
    public boolean isBackRefresh() {
        return true;
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onMore() {
        refreshMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row can only be tapped once the adapter exists, so it is non-null here; the tapped
        // address becomes the result and the screen closes at once with RESULT_OK.
        memberAddressBean = adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra(BaseActivity.INTENT_OBJ, memberAddressBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Reached from the add button; it opens the add screen and does not wait for a result from it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_add:
                goActivity(AddressAddActivity.class);
                break;
        }
    }

    @Override
    public void back(View view) {
        back();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Chooses the address to return when leaving without tapping a row. A kept selection wins,
     * otherwise the last row marked default, otherwise the first row; with no adapter or no rows
     * the result is null. Example: with no selection and rows [A, B(default), C] it returns B, and
     * with [A, C] and no default it returns A.
     */
    private void back() {
        if (adapter != null) {
            if (adapter.getCount() != 0) {
                if (memberAddressBean == null) {
                    // The loop variable shadows the field, so the assignment must go through
                    // this.; after the loop the plain name refers to the field again. The loop
                    // does not stop early, so if several rows are default the last one wins.
                    for (MemberAddressBean memberAddressBean : adapter.getMemberAddressBeen()) {
                        if (memberAddressBean.isDefaultAddress()) {
                            this.memberAddressBean = memberAddressBean;
                        }
                    }
                    // Reached when no row is marked default; getCount is non-zero on this branch,
                    // so index 0 exists.
                    if (memberAddressBean == null) {
                        memberAddressBean = adapter.getItem(0);
                    }
                }
            } else {
                // An empty list clears even a selection passed in by the caller, since no address
                // remains to return.
                memberAddressBean = null;
            }
        } else {
            memberAddressBean = null;
        }
        // Every branch ends here with RESULT_OK, carrying a null extra when no address was chosen.
        Intent intent = new Intent();
        intent.putExtra(BaseActivity.INTENT_OBJ, memberAddressBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Adapter over the list the server returned, kept as the same reference. getItem and getView
     * index it directly, so positions must be below getCount.
     */
    public class MyAdapter extends BaseAdapter {
        private List<MemberAddressBean> memberAddressBeen = null;

        public MyAdapter(List<MemberAddressBean> memberAddressBeen) {
            this.memberAddressBeen = memberAddressBeen;
        }

        public List<MemberAddressBean> getMemberAddressBeen() {
            return memberAddressBeen;
        }

        public void setMemberAddressBeen(List<MemberAddressBean> memberAddressBeen) {
            this.memberAddressBeen = memberAddressBeen;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows rather than failing.
            return memberAddressBeen == null ? 0 : memberAddressBeen.size();
        }

        @Override
        public MemberAddressBean getItem(int position) {
            return memberAddressBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler works from position instead.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated and its holder stored as the tag only when the ListView has no
            // view to recycle; recycled views reuse the stored holder.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_address, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // setData runs for every row shown, new or recycled, so text, check mark and all three
            // click listeners are reset to this position's address.
            holder.setData(memberAddressBeen.get(position));
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.linearLayout_default)
            LinearLayout linearLayoutDefault;
            @BindView(R.id.imageView_default)
            ImageView imageViewDefault;
            @BindView(R.id.textView_name_tel)
            TextView textViewNameTel;
            @BindView(R.id.textView_address_detail)
            TextView textViewAddressDetail;
            @BindView(R.id.textView_edit)
            TextView textViewEdit;
            @BindView(R.id.textView_delete)
            TextView textViewDelete;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            void setData(MemberAddressBean memberAddressBean) {
                // Each listener captures this row's address, so a recycled view acts on the
                // address it now shows, not the one it showed before.
                linearLayoutDefault.setOnClickListener(new OnDefaultClickListener(memberAddressBean));
                if (memberAddressBean.isDefaultAddress()) {
                    imageViewDefault.setImageResource(R.drawable.ic_checked);
                } else {
                    // Resource 0 clears the image, so a recycled row that once showed the check
                    // mark does not keep it.
                    imageViewDefault.setImageResource(0);
                }
                textViewNameTel.setText(memberAddressBean.getName() + "，" + memberAddressBean.getTel());
                // Region names are prepended level by level. For name District, parent City and
                // grandparent Province the text goes District, then CityDistrict, then
                // ProvinceCityDistrict, and the detail address is appended last, with no
                // separators. Without a region object, only the detail address is shown.
                StringBuilder stringBuilder = new StringBuilder();
                if (memberAddressBean.getAddress() != null) {
                    stringBuilder.append(memberAddressBean.getAddress().getName());
                    if (memberAddressBean.getAddress().getParent() != null) {
                        stringBuilder.insert(0, memberAddressBean.getAddress().getParent().getName());
                        if (memberAddressBean.getAddress().getParent().getParent() != null) {
                            stringBuilder.insert(0, memberAddressBean.getAddress().getParent().getParent().getName());
                        }
                    }
                }
                stringBuilder.append(memberAddressBean.getDetailAddress());
                textViewAddressDetail.setText(stringBuilder.toString());
                textViewEdit.setOnClickListener(new OnEditClickListener(memberAddressBean));
                textViewDelete.setOnClickListener(new OnDeleteClickListener(memberAddressBean));
            }
        }

        /**
         * Asks the server to make the captured address the default. On success refreshData reloads
         * the list so the check mark moves; on failure nothing on screen changes.
         */
        private class OnDefaultClickListener implements View.OnClickListener {
            private MemberAddressBean memberAddressBean = null;

            public OnDefaultClickListener(MemberAddressBean memberAddressBean) {
                this.memberAddressBean = memberAddressBean;
            }

            @Override
            public void onClick(View v) {
                RetrofitClient.getInstance().DefaultAddress(context, memberAddressBean.getId(), new OnHttpResultListener<NoBodyEntity>() {
                    @Override
                    public void onResponse(NoBodyEntity noBodyEntity) {
                        refreshData();
                    }

                    @Override
                    public void onFailure(ErrorResult errorResult, Throwable t) {

                    }
                });
            }
        }

        /**
         * Opens the edit screen with the captured address passed along.
         */
        private class OnEditClickListener implements View.OnClickListener {
            private MemberAddressBean memberAddressBean = null;

            public OnEditClickListener(MemberAddressBean memberAddressBean) {
                this.memberAddressBean = memberAddressBean;
            }

            @Override
            public void onClick(View v) {
                goActivity(AddressEditActivity.class, memberAddressBean);
            }
        }

        private class OnDeleteClickListener implements View.OnClickListener {
            private MemberAddressBean memberAddressBean = null;

            public OnDeleteClickListener(MemberAddressBean memberAddressBean) {
                this.memberAddressBean = memberAddressBean;
            }

            @Override
            public void onClick(View v) {
                // Deleting needs a confirmation; the negative button has no listener and only
                // closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("确定要删除该收货地址吗？");
                builder.setPositiveButton("确定", new OnConfirmClickListener(memberAddressBean));
                builder.setNegativeButton("取消", null);
                builder.show();
            }

            /**
             * Sends the delete request for the captured address id once the user confirms.
             */
            private class OnConfirmClickListener implements DialogInterface.OnClickListener {
                private MemberAddressBean memberAddressBean = null;

                public OnConfirmClickListener(MemberAddressBean memberAddressBean) {
                    this.memberAddressBean = memberAddressBean;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RetrofitClient.getInstance().MemberAddressDelete(context, memberAddressBean.getId(), new OnHttpResultListener<NoBodyEntity>() {
                        @Override
                        public void onResponse(NoBodyEntity noBodyEntity) {
                            // refreshData only starts the reload, so the check below runs before
                            // the new list arrives. Ids are compared because the stored selection
                            // may be a different object from the row's bean, for example one that
                            // came in through the intent.
                            refreshData();
                            // Drop the selected address if it was the one just deleted
                            if (AddressListActivity.this.memberAddressBean != null
                                    && AddressListActivity.this.memberAddressBean.getId().equals(memberAddressBean.getId())) {
                                AddressListActivity.this.memberAddressBean = null;
                            }
                        }

                        @Override
                        public void onFailure(ErrorResult errorResult, Throwable t) {

                        }
                    });
                }
            }
        }
    }
}
