package com.bramerix.mix.model.search;

/**
 * One stored search of a user: the words and the local date-time text of the search. id is the
 * row id of the local database (null until stored).
 */
public class SearchHistoryBean {

    private Long id;
    private String uid;
    private String words;
    private String time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
