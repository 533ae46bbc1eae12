/*
 * Stateless injectable singleton that implements the empty DataManager interface.
 */
package com.bramerix.mix.data;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppDataManager implements DataManager {

    @Inject
    public AppDataManager() {
    }
}
