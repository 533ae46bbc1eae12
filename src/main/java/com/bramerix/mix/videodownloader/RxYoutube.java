package com.bramerix.mix.videodownloader;

import com.rx2androidnetworking.Rx2AndroidNetworking;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Looks up the streams of a video on the video host and resolves a stream's download address.
 * Both report to the observer on the main thread.
 */
public class RxYoutube {

    private static final String VIDEO_INFO_URL = "https://www.youtube.example/api/v1/streams/?vid=";

    /**
     * The host's answer: in data, the title and one entry per stream; type is a MIME type such
     * as "video/mp4", s the signature.
     */
    static class VideoInfo {
        Data data;

        static class Data {
            String title;
            List<Stream> streams;
        }

        static class Stream {
            String itag;
            String type;
            String size;
            String url;
            String s;
        }
    }

    public static void fetchYoutube(String videoId, Observer<List<FmtStreamMap>> observer) {
        Rx2AndroidNetworking.get(VIDEO_INFO_URL + videoId)
                .build()
                .getObjectObservable(VideoInfo.class)
                .map(new Function<VideoInfo, List<FmtStreamMap>>() {
                    @Override
                    public List<FmtStreamMap> apply(VideoInfo answer) {
                        VideoInfo.Data info = answer.data;
                        List<FmtStreamMap> list = new ArrayList<>();
                        if (info.streams != null) {
                            for (VideoInfo.Stream stream : info.streams) {
                                FmtStreamMap map = new FmtStreamMap();
                                map.title = info.title;
                                map.itag = stream.itag;
                                map.extension = stream.type == null ? "" : stream.type.substring(stream.type.indexOf('/') + 1);
                                map.resolution = stream.size;
                                map.url = stream.url;
                                map.sig = stream.s;
                                list.add(map);
                            }
                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The stream's address with its signature appended.
     */
    public static void parseDownloadUrl(FmtStreamMap fmtStreamMap, Observer<String> observer) {
        String url = fmtStreamMap.url;
        if (fmtStreamMap.sig != null) {
            url += (url.contains("?") ? "&" : "?") + "signature=" + fmtStreamMap.sig;
        }
        Observable.just(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
