/*
 * Holds main activity state built from the component registry. Its factory takes the UtsNameStore
 * and SettingsRepository from Components for the given context, and applyUtsName copies the host
 * activity's UtsName into that store.
 */
package jp.quatenex.line.androie.activity.main;

import android.content.Context;

import appstate.AppStateManager;

import component.ComponentFactory;
import component.Components;

import settings.SettingsRepository;

import utsname.UtsName;
import utsname.UtsNameStore;

public final class MainActivityStateHolder {

    public static final Factory FACTORY = new Factory();

    public static final class Factory extends ComponentFactory {

        @Override
        public final Object create(Context context) {
            return new MainActivityStateHolder(Components.get(context, UtsNameStore.FACTORY), Components.get(context, SettingsRepository.FACTORY));
        }
    }

    /**
     * Taken from the AppStateManager singleton once, when the holder is constructed, not on each
     * call.
     */
    public final AppStateManager manager = AppStateManager.getInstance();

    public final UtsNameStore utsNameStore;

    public final SettingsRepository settings;

    public MainActivityStateHolder(UtsNameStore utsNameStore, SettingsRepository settings) {
        this.utsNameStore = utsNameStore;
        this.settings = settings;
    }

    /**
     * Overwrites any UtsName stored earlier, and stores null if the activity returns null.
     */
    public final void applyUtsName(MainActivityHost activity) {
        UtsName utsName = activity.getUtsName();
        utsNameStore.utsName = utsName;
    }

}
