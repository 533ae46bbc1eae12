package com.bramerix.mix.ui.nearby;

import com.bramerix.mix.model.LocationBean;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

/**
 * The nearby answer: the users within the map's area and a page of their videos.
 */
public class NearbyResponse {

    private int state;
    private Data data;

    public int getState() {
        return state;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<LocationBean> location;
        private List<MultiItem> video;

        public List<LocationBean> getLocation() {
            return location;
        }

        public List<MultiItem> getVideo() {
            return video;
        }
    }
}
