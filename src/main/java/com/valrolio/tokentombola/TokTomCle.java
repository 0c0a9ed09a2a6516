/*
 * Registers this application for activity lifecycle callbacks and as a process lifecycle observer,
 * starts the ads SDK and creates one InterstitialAdManager. Each started activity is recorded in
 * currentActivity while no ad is showing. When the whole process comes to the foreground,
 * onMoveToForeground uses that activity to either load an ad or show the loaded one. A show sets
 * the manager's showing flag, then sends the activity and the ad's callback holder to the ad
 * service in a parcel. If that remote call fails, the flag is cleared again.
 */
package com.valrolio.tokentombola;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import base.ShowCompleteListener;

import wrap.ActivityWrapper;

import remote.BlockRecord;
import remote.CallbackHolder;
import remote.ParcelWriter;
import remote.RemoteErrors;
import remote.ShowableAd;

import app.syvanex.EmptyListener;
import app.syvanex.FullScreenCallback;
import app.syvanex.InterstitialAdManager;

import adinit.AdsInitializer;

public class TokTomCle extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public InterstitialAdManager appOpenAdManager;
    public Activity currentActivity;

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        AdsInitializer.initialize(this, new EmptyListener());

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // onMoveToForeground reads this field with no null check, so it must be set before the
        // process first reaches ON_START.
        appOpenAdManager = new InterstitialAdManager();

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Each return to the foreground has one of three outcomes: nothing if an ad is already
        // showing, a load for the current activity if none is ready, or otherwise a show.
        InterstitialAdManager manager = appOpenAdManager;
        Activity activity = currentActivity;
        ShowCompleteListener completeListener = new ShowCompleteListener(manager);
        if (manager.showing) {
            Log.d("ADOnStartManage", "The app open ad is already showing.");
        } else if (!manager.isAdAvailable()) {
            Log.d("ADOnStartManage", "The app open ad is not ready yet.");
            // Loading shows nothing; a later ON_START finds the ad ready and takes the show
            // branch.
            manager.loadAd(activity);
        } else {
            Log.d("ADOnStartManage", "Will show ad.");
            ShowableAd ad = manager.loadedAd;
            FullScreenCallback callback = new FullScreenCallback(manager, completeListener, activity);
            // The callback goes into the holder before the holder is written to the parcel, so
            // what the service receives already carries it.
            ad.callbackHolder.callback = callback;
            // Set before the remote call so that onActivityStarted stops replacing currentActivity
            // while the ad is up; the catch below clears it so a failed show does not block the
            // next one.
            manager.showing = true;
            try {
                // Hand the activity and the callback holder to the ad service
                BlockRecord service = ad.service;
                ActivityWrapper wrapper = new ActivityWrapper(activity);
                CallbackHolder holder = ad.callbackHolder;
                Parcel parcel = service.obtainParcel();
                // The wrapper is written before the holder, and the receiving side has to read
                // them in this same order.
                ParcelWriter.writeInterface(parcel, wrapper);
                ParcelWriter.writeInterface(parcel, holder);
                service.transact(parcel, 4);
            } catch (RemoteException e) {
                manager.showing = false;
                RemoteErrors.log(e);
            }
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // While an ad is showing, started activities are not recorded, so currentActivity keeps
        // the one the ad was shown over.
        if (!appOpenAdManager.showing) {
            currentActivity = activity;
        }
    }

    /** ActivityLifecycleCallback methods. */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityResumed(Activity activity) {}

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

}
