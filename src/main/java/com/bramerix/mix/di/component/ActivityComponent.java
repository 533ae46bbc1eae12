package com.bramerix.mix.di.component;

import com.bramerix.mix.di.PerActivity;
import com.bramerix.mix.di.module.ActivityModule;
import com.bramerix.mix.ui.edit.bio.BioActivity;
import com.bramerix.mix.ui.edit.name.EditNicknameActivity;

import dagger.Component;

/**
 * One inject method for each screen that asks its component for its fields.
 */
@PerActivity
@Component(modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(BioActivity activity);

    void inject(EditNicknameActivity activity);
}
