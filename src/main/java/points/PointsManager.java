package points;

import androidx.lifecycle.MutableLiveData;

/**
 * Points state shared by pages; newBadgeLiveData is true while a "new" marker should show.
 */
public final class PointsManager {
    public static final PointsManager INSTANCE = new PointsManager();

    public static final MutableLiveData<Boolean> newBadgeLiveData = new MutableLiveData<>();

    private PointsManager() {
    }
}
