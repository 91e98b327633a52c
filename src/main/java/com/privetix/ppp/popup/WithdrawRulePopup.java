/*
 * Displays a centered withdrawal rule window that its single button closes. The view constructor
 * looks up that button and registers this popup as its listener. show sets the background,
 * animation and focus, then places the window at the parent's center.
 */
package com.privetix.ppp.popup;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.privetix.app.R;

public class WithdrawRulePopup extends PopupWindow implements View.OnClickListener {

    private Button withdrawRuleButton;

    /**
     * No content view is set here and initViews does not run, so withdrawRuleButton stays null.
     */
    public WithdrawRulePopup(Context context) {
        super(context);
    }

    public WithdrawRulePopup(View view, int w, int h) {
        super(view, w, h);
        initViews(view);
    }

    private void initViews(View view) {
        withdrawRuleButton = (Button) view.findViewById(R.id.withdraw_rule_pop_btn);
        withdrawRuleButton.setOnClickListener(this);
    }

    public void show(View parent) {
        // 设置弹出窗体的背景
        setBackgroundDrawable(new PaintDrawable(parent.getResources().getColor(R.color.transparent)));
        // 设置弹出窗体的动画效果
        setAnimationStyle(R.style.rechargeMsgPopwindowStyle);
        // These are set before showAtLocation because PopupWindow reads these values when it is
        // shown.
        setOutsideTouchable(false);
        setFocusable(true);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_rule_pop_btn:
                dismiss();
                break;
            default:
                break;
        }

    }
}
