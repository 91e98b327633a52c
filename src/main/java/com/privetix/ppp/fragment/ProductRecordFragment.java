/*
 * Lists investment records for the product shown by BorrowDetailActivity, in a ListView with an
 * inflated header row and an InvestRecordAdapter. onCreateView reads the product id from the
 * activity, then initViews builds the list and sends MSG_LOAD_RECORDS to a ProductRecordHandler
 * that holds this fragment. requestRecords starts a BorrowInvestListTask on
 * AppUtils.FULL_TASK_EXECUTOR with the current pageIndex and pageSize and a ProductRecordCallback.
 * displayRecords hands a result list to the adapter.
 */
package com.privetix.ppp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.privetix.app.R;
import com.privetix.ppp.adapter.InvestRecordAdapter;
import com.privetix.ppp.entity.InvestRecordInfo;
import com.privetix.ppp.task.BorrowInvestListTask;
import com.privetix.ppp.ui.BorrowDetailActivity;
import com.privetix.ppp.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductRecordFragment extends BaseFragment {

    private ListView listView;
    private View headerView;
    private InvestRecordAdapter adapter;
    List<InvestRecordInfo> records = new ArrayList<InvestRecordInfo>();

    private final static int MSG_LOAD_RECORDS = 1021;
    private final static int MSG_LOAD_MORE = 1022;
    private final static int MSG_REFRESH = 1023;
    String userId = "";
    String productId = "";
    String keyword = "";
    /**
     * These are passed unchanged into each BorrowInvestListTask, and nothing in this class changes
     * them, so every request carries page 0 and size 100.
     */
    private int pageIndex = 0;
    private int pageSize = 100;

    private BorrowDetailActivity activity;

    Handler handler = new ProductRecordHandler(this);

    private LayoutInflater inflater;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (BorrowDetailActivity) getActivity();
        // The activity's productInfo must be set before this view is created; if it is null, this
        // line throws NullPointerException.
        productId = activity.productInfo.getId();
        // The activity's inflater is stored because initViews needs one for the header view and
        // does not receive the onCreateView parameter.
        this.inflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.productrecord_fragment, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews(View parentView) {
        headerView = inflater.inflate(R.layout.invest_records_header, null);
        listView = (ListView) parentView.findViewById(R.id.product_record_listview);
        // The header is added before setAdapter, an order that older ListView implementations
        // require.
        listView.addHeaderView(headerView);
        adapter = new InvestRecordAdapter(activity);
        listView.setAdapter(adapter);
        // Loading is posted to the handler rather than started directly, so it runs on a later
        // pass of the message loop, after the view has been returned.
        handler.sendEmptyMessage(MSG_LOAD_RECORDS);
    }

    void displayRecords(List<InvestRecordInfo> result) {
        adapter.setItems(result);
    }

    final void requestRecords(String userId, String borrowId,
                              String keyword, String status) {

        new BorrowInvestListTask(activity, userId, borrowId, keyword, status,
                pageIndex, pageSize, new ProductRecordCallback(this))
                .executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
    }

}
