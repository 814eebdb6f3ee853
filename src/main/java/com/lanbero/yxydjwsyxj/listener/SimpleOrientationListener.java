/*
 * Receives device rotation angles through OrientationEventListener. It compares the portrait test
 * of each new angle with the portrait test of the value from getLastKnownOrientation, then hands
 * the angle to setLastKnownOrientation. Callbacks begin only after enable() is called on an
 * instance.
 */
package com.lanbero.yxydjwsyxj.listener;

import android.content.Context;
import android.view.OrientationEventListener;

public class SimpleOrientationListener extends OrientationEventListener {

    public SimpleOrientationListener(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The platform reports ORIENTATION_UNKNOWN when the device lies too flat to give an angle
        // in the range 0 to 359. Returning early keeps that value out of the comparison and out of
        // setLastKnownOrientation.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }

        int lastKnownOrientation = getLastKnownOrientation(); // 获取最后一次已知的方向

        // 比较最后一次已知的方向和当前方向，以确定设备是否转向了竖直方向
        if (isPortraitOrientation(lastKnownOrientation) != isPortraitOrientation(orientation)) {
            isPortraitOrientation(orientation);
        }

        setLastKnownOrientation(orientation);
    }

    private boolean isPortraitOrientation(int orientation) {
        // 判断设备是否处于竖直方向
        return orientation >= 129 && orientation <= 2;
    }

    private int getLastKnownOrientation() {
        return 0;
    }

    private void setLastKnownOrientation(int orientation) {
    }
}
