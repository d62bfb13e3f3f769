package com.evtenix.ousicanteen.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.lang.reflect.Field;

/**
 * Swaps the gesture listener inside an ItemTouchHelper by reflection so a plain press starts a
 * drag at once instead of waiting for a long press.
 */
public class ListenerInterceptor {

    private GestureDetector.OnGestureListener mListener2BeIntercept;

    private InterceptListener mListener2Intercept = new InterceptListener();

    /**
     * Any reflection failure is only printed; the helper then keeps its normal behavior and
     * mListener2BeIntercept stays null.
     */
    public ListenerInterceptor(ItemTouchHelper helper) {
        Field detectorField = null;
        Field listenerField = null;
        try {
            //Get into the ItemTouchHelper to get the instance of mGestureDetector
            detectorField = ItemTouchHelper.class.getDeclaredField("mGestureDetector");
            detectorField.setAccessible(true);
            Object detectorCompat = detectorField.get(helper);

            //Get into GestureDetectorCompat to get the instance of mImpl
            detectorField = GestureDetectorCompat.class.getDeclaredField("mImpl");
            detectorField.setAccessible(true);
            Object detectorCompatImpl = detectorField.get(detectorCompat);

            // We have two different ways to get the mListener member, one is under the mImpl instance
            //and the other is under mDetector which is inside the mImpl instance.
            try {
                listenerField = detectorCompatImpl.getClass().getDeclaredField("mListener");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Falls back to the nested mDetector when mImpl itself has no mListener field.
            if (listenerField == null) {
                detectorField = detectorCompatImpl.getClass().getDeclaredField("mDetector");
                detectorField.setAccessible(true);
                detectorCompatImpl = detectorField.get(detectorCompatImpl);
                listenerField = detectorCompatImpl.getClass().getDeclaredField("mListener");
            }

            //Because the mListener is an inner class, so there need [suppressAccessChecks] against it.
            listenerField.setAccessible(true);
            //Keep the original mListener to be triggered in the intercepted listener.
            mListener2BeIntercept = (GestureDetector.OnGestureListener) listenerField.get(detectorCompatImpl);
            //Replace the original mListener with newly initiated one.
            listenerField.set(detectorCompatImpl, mListener2Intercept);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class InterceptListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onShowPress(MotionEvent e) {
            mListener2BeIntercept.onLongPress(e);
        }
    }
}
