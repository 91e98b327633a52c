/*
 * Groups single-method callback interfaces, each handing one parsed result object to back. Many of
 * them take a BaseInfo with the same signature, yet they stay separate types, so an implementation
 * of one cannot be passed where another is expected.
 */
package com.privetix.ppp.callback;

import com.privetix.ppp.entity.AppInfo;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.InvestRecordPageInfo;
import com.privetix.ppp.entity.ProjectInfo;
import com.privetix.ppp.entity.UserRMBAccountInfo;

public class Callbacks {
    /**
     * The project, invest-record-page and RMB-account callbacks take their specific entity rather
     * than the BaseInfo envelope.
     */
    public static interface ProjectInfoCallback {
        void back(ProjectInfo info);
    }

    public static interface InvestRecordPageCallback {
        void back(InvestRecordPageInfo info);
    }

    public static interface UserRmbAccountCallback {
        void back(UserRMBAccountInfo info);
    }

    public static interface BaseInfoCallback {
        void back(BaseInfo info);
    }
    
    public static interface BaseInfoReplyCallback {
        void back(BaseInfo info);
    }

    public static interface BaseInfoSaveCallback {
        void back(BaseInfo info);
    }

    public static interface BaseInfoUpdateCallback {
        void back(BaseInfo info);
    }

    public static interface BaseInfoStatusCallback {
        void back(BaseInfo info);
    }
    
    public static interface BaseInfoResultCallback {
        void back(BaseInfo info);
    }

    public static interface BaseInfoActionCallback {
        void back(BaseInfo info);
    }
    
    public static interface BaseInfoNotifyCallback {
        void back(BaseInfo info);
    }
    
    public static interface AppInfoCallback {
        void back(AppInfo info);
    }
    
    public static interface BaseInfoDataCallback {
        void back(BaseInfo info);
    }
}
