package com.ralvomex.mall.view.receive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.GoodsAddressModel;
import com.ralvomex.mall.net.HttpReceiveAddress;
import com.ralvomex.mall.view.adapter.GoodsAddressAdapter;
import com.ralvomex.xlibs.core.MallBaseRecyclerActivity;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.removeitem.ItemRemoveRecyclerView;
import com.ralvomex.xlibs.core.recycler.removeitem.OnItemClickListener;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshBase;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshRecyclerRemoveItemView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 收货地址管理
 */
public class ManagerReceiveAddressAct extends MallBaseRecyclerActivity<GoodsAddressModel>
        implements View.OnClickListener, GoodsAddressAdapter.IDataLoaded {

    private boolean isChooseAddress;//是否是选择地址

    public static final String DELETE_ADDRESS = "delete_address";

    private List<GoodsAddressModel> mGoodsAddress = new ArrayList<>();

    private long mLastSelId;

    @Override
    public int getLayoutId() {
        return R.layout.mall_layout_goods_address_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "Key1" true puts the screen in selection mode, where tapping an address returns it
        // instead of opening it for editing. "Key2" is the id of the address to mark as chosen, 0
        // when the caller sends none.
        isChooseAddress = getIntent().getBooleanExtra("Key1", false);
        mLastSelId = getIntent().getLongExtra("Key2", 0);
        PullToRefreshRecyclerRemoveItemView detail_list = (PullToRefreshRecyclerRemoveItemView) findViewById(R.id.recyclerview);
        detail_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GoodsAddressModel goodsAddressModel = getAdapter().getList().get(position);
                if (isChooseAddress) {
                    // The chosen address goes back to the caller under "Key1" and the screen
                    // closes.
                    setResult(RESULT_OK, new Intent().putExtra("Key1", goodsAddressModel));
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goods_address_model", goodsAddressModel);
                    bundle.putInt("choose_type", 1);
                    // Request code 0 is the one onActivityResult checks before reloading the list.
                    IntentHelper.openClassResult(mContext, AddAddressAct.class, 0, bundle);
                }
            }

            @Override
            public void onDeleteClick(int position) {
                GoodsAddressModel model = getAdapter().getList().get(position);
                delete(position, model.id);
            }
        });
    }

    private void delete(final int position, final long id) {
        showProgressDialog("");
        HttpReceiveAddress mHttpReceiveAddress = new HttpReceiveAddress(mContext, new OnRequestCallback() {
            @Override
            public void onFailure(Call call, int tag, String msg) {
                dismissProgressDialog();
                showToast(msg);
            }

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                dismissProgressDialog();
                // Only code 200 counts as deleted. Any other code shows the server message, or a
                // default text when that message is empty.
                if (code == 200) {
                    ((ItemRemoveRecyclerView) getRecyclerView().getRefreshableView()).reset();
                    // 广播地址已删除
                    Intent intent = new Intent(DELETE_ADDRESS);
                    // The deleted id goes out as a long under "Key1" to local receivers registered
                    // for DELETE_ADDRESS.
                    intent.putExtra("Key1", id);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                    // position is the one captured when delete was tapped. The item leaves the
                    // list only after the server confirms, and the empty view appears once the
                    // last address is gone.
                    getAdapter().getList().remove(position);
                    getAdapter().notifyDataSetChanged();
                    showToast("删除成功");
                    if (getAdapter().getList().size() == 0) {
                        View view = showEmptyView("暂无收货地址");
                        getRecyclerView().setEmptyView(view);
                    }
                } else {
                    String message = "删除失败";
                    if (!TextUtils.isEmpty(msg)) {
                        message = msg;
                    }
                    showToast(message);
                }
            }
        });
        mHttpReceiveAddress.HttpDeleteAddress(id);
    }


    @Override
    protected void initUI() {
        addActionBar(getResources().getString(R.string.goods_address_manager))
                .getRight(getResources().getString(R.string.goods_address_new)).setOnClickListener(this);
    }

    @Override
    protected boolean autoRefresh() {
        return true;
    }

    @Override
    protected BaseAdapter<GoodsAddressModel> initAdapter() {
        return new GoodsAddressAdapter(mContext, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_right_txt) {
            // hasDefault stays false for an empty list too, so AddAddressAct gets "addressDefault"
            // true whenever no saved address is default.
            boolean hasDefault = false;
            List<GoodsAddressModel> allAddress = getAdapter().getList();
            for (GoodsAddressModel addressModel : allAddress) {
                if (addressModel.isDefault.get() == 1) {
                    hasDefault = true;
                    break;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("addressDefault", !hasDefault);
            IntentHelper.openClassResult(mContext, AddAddressAct.class, 0, bundle);
        }

    }

    @Override
    public void onListItemPartClick(View myView, Object data, int position) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        ((HttpReceiveAddress) request(HttpReceiveAddress.class, "暂无收货地址", false)).HttpReceiveAddress();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        ((HttpReceiveAddress) request(HttpReceiveAddress.class, "暂无收货地址", false)).HttpReceiveAddress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 0 is RESULT_CANCELED, which is also what an activity returns when it finishes
        // without setting a result.
        if (requestCode == 0 && resultCode == 0) {
            ((HttpReceiveAddress) request(HttpReceiveAddress.class, "暂无收货地址", false)).HttpReceiveAddress();
        }
    }

    @Override
    public List<GoodsAddressModel> dataLoad(List<GoodsAddressModel> originLst) {
        // Moves the default address to the top and keeps the others in server order. Lists of zero
        // or one entry are returned as they are.
        if (originLst.size() > 1) {
            List<GoodsAddressModel> tempList = new ArrayList<>(originLst.size());
            // 预先添加一个数据
            tempList.add(originLst.get(0));
            // 头等舱: 默认地址放到列表最上方。 舱门是否关闭
            boolean cabinDoor = true;
            // Slot 0 is reserved for the default. Example: [A, B(default), C] goes [A], then [A,
            // A], then [B, A], then [B, A, C].
            for (int i = 0; i < originLst.size(); i++) {
                GoodsAddressModel addressModel = originLst.get(i);
                if (addressModel.isDefault.get() == null
                        || addressModel.isDefault.get() == 0) {
                    if (cabinDoor) {
                        // Until a default is seen, slot 0 still holds the placeholder copy of the
                        // first entry, so entry i belongs at i + 1. Once the default has taken
                        // slot 0 without a slot of its own, entry i belongs at i.
                        tempList.add(i + 1, addressModel);
                    } else {
                        tempList.add(i, addressModel);
                    }
                } else {
                    tempList.set(0, addressModel);
                    cabinDoor = false;
                }

                // Marks the address whose id came in "Key2" as chosen.
                if (mLastSelId == addressModel.id) {
                    addressModel.isChoosed.set(true);
                }
            }
            // 关闭头等舱
            if (cabinDoor) {
                // With no default found, the placeholder is dropped: [A, B] goes [A, A, B], then
                // [A, B].
                tempList.remove(0);
            }
            originLst = tempList;
        }
        return originLst;
    }
}
