/*
 * Carries the info list of comment items that the presenter reads from each response.
 */
package com.bramerix.mix.ui.comments;

import java.util.List;

public class CommentsData {
    private List<CommentsInfoBean> info;

    public List<CommentsInfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<CommentsInfoBean> info) {
        this.info = info;
    }
}
