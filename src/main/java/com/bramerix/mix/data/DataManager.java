package com.bramerix.mix.data;

/**
 * The presenters' data access. The screens talk to the server directly, so it has no calls yet.
 */
public interface DataManager {
}
