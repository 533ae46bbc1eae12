/*
 * Holds the info list from a likes response; the presenter reads its size to choose between the
 * empty view, a full page and the last page.
 */
package com.bramerix.mix.ui.likes;

import java.util.List;

public class LikesData {
    private List<LikesInfoBean> info;

    public List<LikesInfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<LikesInfoBean> info) {
        this.info = info;
    }
}
