/*
 * Holds a lazily created, process-wide single instance that keeps a Context and a shared list of
 * TCVideoFileInfo, so separate screens can hand that list to each other.
 */
package com.dorsatro.common.activity.postvideo;

import android.content.Context;

import com.dorsatro.shortvideo.choose.TCVideoFileInfo;

import java.util.List;

public class Common {

    private Context context;
    private static Common instance = null;
    /**
     * This is null until setList is called.
     */
    private List<TCVideoFileInfo> list;

    /**
     * Only the first caller's context is kept. Later calls return the same instance and ignore
     * their argument.
     */
    public static Common getInstance(Context context){
        if (instance == null) {
            instance = new Common(context);
        }
        return instance;
    }

    private Common(Context context){
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public List<TCVideoFileInfo> getList() {
        return list;
    }

    public void setList(List<TCVideoFileInfo> list) {
        this.list = list;
    }
}
