/*
 * Builds the request parameters for one page of dynamic graph items.
 */
package com.zenmerix.dongjianpu.mvp.moudel.fragment;

import com.zenmerix.dongjianpu.constant.Constant;

import java.util.HashMap;

public class DynamicGraphFragmentModel {

    private HashMap<String,String> params = new HashMap<>();
    public HashMap<String,String> getDynamicGraphParams(String page){
        // The same map is cleared and refilled on every call, so a map returned earlier changes
        // too.
        params.clear();
        params.put("page",page);
        params.put("limit",""+Constant.page_count);
        params.put("deerjs","3,4");
        return params;
    }
}
