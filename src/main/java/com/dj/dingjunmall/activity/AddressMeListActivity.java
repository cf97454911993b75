/*
 * Shows the member's shipping addresses in a pull-to-refresh list for management only: no row is
 * picked and no result is set. initData fetches the full list and creates or refills the adapter.
 * Each row offers set-default, edit and delete actions that call the server and reload the list on
 * success. The add button opens the add screen. Back handling is not overridden here.
 */
package com.dj.dingjunmall.activity;

import android.content.DialogInterface;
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

import com.dj.dingjunmall.BaseRefreshActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.address.MemberAddressBean;
import com.dj.dingjunmall.util.NoBodyEntity;

import java.util.List;

public class AddressMeListActivity extends BaseRefreshActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Null until the first successful response, then reused for every later load.
     */
    private MyAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Only the refresh listener is registered here; nothing in this class attaches an item
        // click listener to the list.
        setTitle("收货地址");
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void refreshData() {
        // Shows the spinner before the request; both response paths turn it off.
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
        // Each call fetches the whole list, and the response replaces the adapter's contents
        // instead of adding to them.
        RetrofitClient.getInstance().MemberAddress(context, new OnHttpResultListener<List<MemberAddressBean>>() {
            @Override
            public void onResponse(List<MemberAddressBean> memberAddressBeen) {
                swipeRefreshLayout.setRefreshing(false);
                // The first response creates and attaches the adapter; later ones swap the list in
                // and notify the same adapter.
                if (adapter == null) {
                    adapter = new MyAdapter(memberAddressBeen);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setMemberAddressBeen(memberAddressBeen);
                }
            }

            @Override
            public void onFailure(ErrorResult errorResult, Throwable t) {
                // On failure only the spinner is reset and the current rows stay.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public int getContentId() {
        return R.layout.activity_address_me_list;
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

    /**
     * Does nothing, so a row tap neither selects an address nor closes the screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Reached from the add button; it opens the add screen without waiting for a result.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_add:
                goActivity(AddressAddActivity.class);
                break;
        }
    }

    /**
     * Adapter over the list from the server, held by reference. getItem and getView index it
     * directly, so positions must stay below getCount.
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
            // A null list is treated as empty rather than failing.
            return memberAddressBeen == null ? 0 : memberAddressBeen.size();
        }

        @Override
        public MemberAddressBean getItem(int position) {
            return memberAddressBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; nothing here looks rows up by id.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Only a missing convertView causes inflation and a new holder stored as the tag;
            // recycled rows get their holder back from the tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_address, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Rebinding on every call resets text, check mark and listeners, so a recycled row
            // shows and acts on this position's address.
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
                // Each listener captures this row's address, so actions on a recycled view target
                // the address now shown.
                linearLayoutDefault.setOnClickListener(new OnDefaultClickListener(memberAddressBean));
                if (memberAddressBean.isDefaultAddress()) {
                    imageViewDefault.setImageResource(R.drawable.ic_checked);
                } else {
                    // Resource 0 clears the image so a recycled row does not keep an old check
                    // mark.
                    imageViewDefault.setImageResource(0);
                }
                textViewNameTel.setText(memberAddressBean.getName() + "，" + memberAddressBean.getTel());
                // Region names go in front one level at a time. With name C, parent B and
                // grandparent A the text becomes C, then BC, then ABC, and the detail address
                // follows with no separators. Without a region object only the detail address
                // shows.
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
         * Asks the server to make the captured address the default; on success the list reloads so
         * the check mark moves, and on failure nothing changes.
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
         * Opens the edit screen, passing the captured address.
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
                // Deleting needs a confirmation; the negative button has no listener and simply
                // closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("确定要删除该收货地址吗？");
                builder.setPositiveButton("确定", new OnConfirmClickListener(memberAddressBean));
                builder.setNegativeButton("取消", null);
                builder.show();
            }

            private class OnConfirmClickListener implements DialogInterface.OnClickListener {
                private MemberAddressBean memberAddressBean = null;

                public OnConfirmClickListener(MemberAddressBean memberAddressBean) {
                    this.memberAddressBean = memberAddressBean;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Deletes by the captured id; on success only the list is reloaded, since this
                    // screen holds no selected address to clear.
                    RetrofitClient.getInstance().MemberAddressDelete(context, memberAddressBean.getId(), new OnHttpResultListener<NoBodyEntity>() {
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
        }
    }
}
