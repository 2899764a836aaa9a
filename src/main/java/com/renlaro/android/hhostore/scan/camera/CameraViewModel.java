package com.renlaro.android.hhostore.scan.camera;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashSet;
import java.util.Set;

import app.bounds.BoundsHolder;

/** The scan page's workflow state and its scanned results. */
public class CameraViewModel extends ViewModel {
    // ResultObserver acts on the ordinals: keep the order.
    public enum CameraState {
        NOT_STARTED, DETECTING, DETECTED, CONFIRMING, CONFIRMED, SEARCHING, SEARCHED
    }

    public final MutableLiveData<CameraState> stateLiveData = new MutableLiveData<>();
    public final MutableLiveData<BoundsHolder> resultLiveData = new MutableLiveData<>();
    /** Raw values already delivered in this camera session. */
    public final Set<String> results = new HashSet<>();
    public boolean cameraStarted;
}
