// Stand-in for the CCB pay SDK's result listener (a bank's billing service that no registry serves).
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {
    void onSuccess(Map<String, String> map);

    void onFailed(String msg);
}
