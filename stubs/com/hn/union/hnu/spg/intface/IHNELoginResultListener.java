// Stand-in for the login SDK's login callback.
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.UserInfo;

public interface IHNELoginResultListener {
    void onSuccess(UserInfo info);

    void onFailure(String errMsg);
}
