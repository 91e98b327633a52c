/*
 * Shows a bottom-anchored, full-width list of experience entries and reports which row the user
 * picks. The view constructor binds the ListView to an ExperienceAdapter and hands row clicks to
 * ExperienceItemClickListener. show stores the caller's selectListener, displays the window and
 * then loads the list into the adapter. The click listener reads selectListener from this popup,
 * so show must run before a picked row is reported.
 */
package com.privetix.ppp.popup;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.privetix.app.R;
import com.privetix.ppp.adapter.ExperienceAdapter;
import com.privetix.ppp.entity.ExperienceInfo;
import com.privetix.ppp.ui.BidActivity;

import java.util.List;

public class BidExperiencePopup extends PopupWindow implements View.OnClickListener {

    private ListView experienceList;//体验劵列表
    private ExperienceAdapter adapter;
    private Context context;
    BidActivity.ItemClickListener selectListener;

    public BidExperiencePopup(Context context) {
        super(context);
    }

    /**
     * The w and h arguments are not used for the window, which takes the full width of its parent
     * and the height of its content.
     */
    public BidExperiencePopup(Context context, View view, int w, int h) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        initViews(view);
    }

    private void initViews(View view) {
        experienceList = (ListView) view.findViewById(R.id.tyj_list_popupwindow_listview);
        // The listener keeps a reference to this popup so it can read selectListener and dismiss
        // the popup after a pick.
        experienceList.setOnItemClickListener(new ExperienceItemClickListener(this));
        adapter = new ExperienceAdapter(context);
        experienceList.setAdapter(adapter);
    }

    public void show(View parent, List<ExperienceInfo> experiences, BidActivity.ItemClickListener selectListener) {
        this.selectListener = selectListener;
        // 设置弹出窗体的背景
        setBackgroundDrawable(new PaintDrawable(parent.getResources().getColor(R.color.transparent)));
        // 设置弹出窗体的动画效果
        setAnimationStyle(R.style.bidPopwindowStyle);
        setOutsideTouchable(false);
        setFocusable(true);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        fillList(experiences);
    }

    private void fillList(List<ExperienceInfo> experiences) {
        adapter.setItems(experiences);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_rule_pop_btn:
                dismiss();
                break;
            default:
                break;
        }

    }
}
