/*
 * Reuses the parent's view, adapter and paging setup and changes only two things. The constructor
 * sets the channel, which initViews later passes to the adapter, and loadDetails starts the Huifu
 * task with its own callback.
 */
package com.privetix.ppp.fragment;

import com.privetix.ppp.task.HuifuFundsDetailsListTask;
import com.privetix.ppp.util.AppUtils;

/**
 * 汇付资金明细：与易联页相同，只是渠道和请求不同
 */
public class FundsHuifuDetailsFragment extends FundsYilianDetailsFragment {

    public FundsHuifuDetailsFragment() {
        channel = "Huifu";
    }

    @Override
    void loadDetails(String userId) {
        new HuifuFundsDetailsListTask(getActivity(), userId, String.valueOf(pageIndex), String.valueOf(pageSize), "", "", "",
                new FundsHuifuDetailsCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
    }
}
