/*
 * Forwards a row click from the experience list to the popup's selectListener with the clicked
 * view and position, then closes the popup.
 */
package com.privetix.ppp.popup;

import android.view.View;
import android.widget.AdapterView;

class ExperienceItemClickListener implements AdapterView.OnItemClickListener {
    final BidExperiencePopup popup;   //包含ExperienceItemClickListener的BidExperiencePopup

    ExperienceItemClickListener(BidExperiencePopup popup){
        this.popup = popup;  //把BidExperiencePopup的外部引用传入
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, a click neither reports nor dismisses, so the popup stays open.
        if(popup.selectListener != null){
            popup.selectListener.onItemClickListener(view,position);
            popup.dismiss();
        }
    }
}
