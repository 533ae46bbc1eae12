package com.bramerix.mix.utils.rx;

import io.reactivex.Scheduler;

/**
 * Where presenters subscribe (io) and where they observe (ui).
 */
public interface SchedulerProvider {

    Scheduler io();

    Scheduler ui();
}
