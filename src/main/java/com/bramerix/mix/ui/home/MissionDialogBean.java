package com.bramerix.mix.ui.home;

/**
 * A mission row of the mission/progress dialog. BaseDialogBean keeps a list of them; no screen
 * fills one.
 */
public class MissionDialogBean {
}
